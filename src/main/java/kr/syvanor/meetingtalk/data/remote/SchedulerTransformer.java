package kr.syvanor.meetingtalk.data.remote;

import a.a.d_2;
import a.a.e.d.a.h;
import a.a.e.d.a.n;
import a.a.h_2;
import a.a.m;

final class SchedulerTransformer implements h_2 {
  // Subscribes upstream on one scheduler and delivers its items on another
  @Override
  public final org.a.a_2 a(d_2 upstream) {
    m subscribeScheduler = a.a.g.a_2.a();
    a.a.e.b.b_2.a(subscribeScheduler, "scheduler is null");
    boolean notFromCreate = !(upstream instanceof a.a.e.d.a.b_2);
    a.a.e.b.b_2.a(subscribeScheduler, "scheduler is null");
    d_2 subscribed = a.a.f.a_2.a(new n(upstream, subscribeScheduler, notFromCreate));
    m observeScheduler = a.a.a.b.a_2.a();
    int bufferSize = d_2.a();
    a.a.e.b.b_2.a(observeScheduler, "scheduler is null");
    a.a.e.b.b_2.a(bufferSize, "bufferSize");
    return a.a.f.a_2.a(new h(subscribed, observeScheduler, bufferSize));
  }
}
