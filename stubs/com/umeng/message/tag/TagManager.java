// Stand-in for the Umeng push SDK's TagManager (com.umeng.message.tag, not served by any registry): keeps
// the device's tags in memory, up to the SDK's limit of 1024.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    private static final int MAX_TAGS = 1024;
    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }

    public synchronized void add(TCallBack callBack, String... newTags) {
        boolean ok = tags.size() + newTags.length <= MAX_TAGS;
        if (ok) {
            tags.addAll(Arrays.asList(newTags));
        }
        if (callBack != null) {
            callBack.onMessage(ok, new ITagManager.Result(ok ? "ok" : "fail", MAX_TAGS - tags.size()));
        }
    }

    public synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }
}
