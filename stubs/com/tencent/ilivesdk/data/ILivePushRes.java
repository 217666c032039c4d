// Stand-in for Tencent iLive's stream push result (com.tencent.ilivesdk.data, not served by any registry).
package com.tencent.ilivesdk.data;

import java.util.ArrayList;
import java.util.List;

public class ILivePushRes {
    public List<String> urls = new ArrayList<>();
}
