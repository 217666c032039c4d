/*
 * Carries one video's playback data as the Result payload of ParadigmModelInfo: its id, name and
 * duration, plus one PlaySet per definition, from which getPlayUrl picks a url.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Where to play a video, in each definition.
 */
public class ResultPlayInfo extends ParadigmModelInfo<ResultPlayInfo.Result> {

    public static class Result implements Serializable {
        public String videoId;
        public String videoName;
        public long duration;
        public List<PlaySet> playSet;
        
        /**
        * The url of the first definition, or null.
        */
        public String getPlayUrl() {
           // Takes entry 0 whatever its definition value is, so the order the list arrives in
           // decides which url plays.
           return playSet == null || playSet.isEmpty() ? null : playSet.get(0).url;
        }
    }

    public static class PlaySet implements Serializable {
        public int definition;
        public String url;
    }
}
