// Stand-in for the New Relic Android agent: marker interface of instrumented fragments.
package com.newrelic.agent.android.api.v2;

public interface TraceFieldInterface {
}
