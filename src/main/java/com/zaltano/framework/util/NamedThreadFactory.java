/*
 * A ThreadFactory that names each thread with the prefix, a colon and a counter that starts at 1,
 * for example "io:1" and then "io:2". Each factory has its own counter, and the atomic increment
 * keeps numbers distinct across concurrent calls.
 */
package com.zaltano.framework.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于生成固定命名格式的（线程）的线程工厂
 */
public final class NamedThreadFactory implements ThreadFactory {
	private static final String TAG = "MMThreadFactory";
	
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final String namePrefix;
    
    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
    	
        int threadId = threadCounter.getAndIncrement();
        
        if (AspLog.isDebug) {
        	AspLog.debug(TAG, "newThread--" + namePrefix + ":" + threadId);
        }
        
		return new Thread(runnable, namePrefix + ":" + threadId);
    }
 }
