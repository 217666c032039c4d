// Stand-in for Tencent TIM's message element (com.tencent, not served by any registry).
package com.tencent;

public class TIMElem {
}
