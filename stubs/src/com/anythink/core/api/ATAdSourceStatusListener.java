// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink): ad source status callbacks (none are made).
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
