// Stand-in for Umeng share's platform list (com.umeng.socialize.bean, not served by any registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four platforms here; Umeng's enum lists many more.
     */
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), WEIXIN_FAVORITE("微信收藏"), QQ("QQ");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
