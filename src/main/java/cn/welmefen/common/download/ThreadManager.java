/*
 * Process-wide singleton that runs Runnables on a cached thread pool. execute hands a task
 * straight to the pool and ignores null. The inner WorkTaskQueue adds a task, then submits a pool
 * job that runs it, polls the head, and keeps running and polling whatever is left at the head.
 * The Timer and the queue are created in the private constructor.
 */
package cn.welmefen.common.download;

import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager
{
  private static ThreadManager instance = null;
  private Timer timer;
  /**
   * A cached pool creates threads on demand and reuses idle ones, so there is no fixed limit on
   * concurrent tasks.
   */
  private ExecutorService executor = Executors.newCachedThreadPool();
  private WorkTaskQueue taskQueue;

  private ThreadManager()
  {
    this.timer = new Timer();
    this.taskQueue = new WorkTaskQueue();
  }

  /**
   * Synchronized so that concurrent first calls cannot each create an instance.
   */
  public static synchronized ThreadManager getInstance()
  {
    if (instance == null)
    {
      instance = new ThreadManager();
    }
    return instance;
  }

  public void execute(Runnable r)
  {
    if (r == null) {
      return;
    }
    this.executor.execute(r);
  }

  private class WorkTaskQueue
    extends ConcurrentLinkedQueue
  {
    private static final long serialVersionUID = 1L;

    private WorkTaskQueue()
    {
    }

    public boolean enqueue(final Runnable task)
    {
      super.add(task);
      if (size() >= 1) {
        ThreadManager.this.executor.execute(new Runnable()
                                            {
                                              public void run()
                                              {
                                                // The job runs the task it captured and then polls
                                                // the queue head, which is that same task only when
                                                // no other job has changed the queue meanwhile.
                                                task.run();
                                                ThreadManager.WorkTaskQueue.this.poll();
                                                // drain whatever is still queued
                                                for (Runnable r = null; ((r = (Runnable)ThreadManager.WorkTaskQueue.this.peek()) != null); )
                                                {
                                                  r.run();
                                                  ThreadManager.WorkTaskQueue.this.poll();
                                                }
                                              }
                                            });
      }
      return true;
    }

    /**
     * Sends ConcurrentLinkedQueue.add through enqueue, so adding anything that is not a Runnable
     * throws ClassCastException.
     */
    public boolean add(Object task)
    {
      return enqueue((Runnable)task);
    }
  }
}
