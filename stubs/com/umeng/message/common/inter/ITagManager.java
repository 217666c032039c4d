// Stand-in for the Umeng push SDK's tag result type (com.umeng.message.common.inter, not served by any registry).
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status;
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }
    }
}
