package com.ixvino.vehiclekit.internal

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Shared thread pool for running work on background threads.
 */
internal class ThreadExecutor private constructor() {

    companion object {

        val instance = ThreadExecutor()
    }

    //cpu cores available
    private val NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors()

    //Work queue for the thread pool
    private val workQueue = LinkedBlockingQueue<Runnable>()

    // Sets the amount of time an idle thread waits before terminating
    private val KEEP_ALIVE_TIME = 35L

    //Sets the Time Unit to seconds
    private val KEEP_ALIVE_UNITS = TimeUnit.SECONDS

    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool never exceeds
     * NUMBER_OF_CORES threads. Extra tasks wait in workQueue.
     */
    val threadPool: ThreadPoolExecutor =
            ThreadPoolExecutor(NUMBER_OF_CORES, NUMBER_OF_CORES, KEEP_ALIVE_TIME, KEEP_ALIVE_UNITS, workQueue)
}
