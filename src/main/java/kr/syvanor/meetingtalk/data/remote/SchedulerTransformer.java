/*
 * Shared by ApiHelper.ResponseTransformer: the work runs on RxJava's io pool, and results reach
 * subscribers on the Android main thread.
 */
package kr.syvanor.meetingtalk.data.remote;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class SchedulerTransformer implements FlowableTransformer {
  // Subscribes upstream on one scheduler and delivers its items on another
  @Override
  public final org.reactivestreams.Publisher apply(Flowable upstream) {
    Scheduler subscribeScheduler = Schedulers.io();
    // subscribeOn sets where the upstream subscription begins, wherever it sits in the chain.
    Flowable subscribed = upstream.subscribeOn(subscribeScheduler);
    Scheduler observeScheduler = AndroidSchedulers.mainThread();
    // observeOn hands every later signal to the main looper, so subscribers there may update the
    // UI.
    return subscribed.observeOn(observeScheduler);
  }
}
