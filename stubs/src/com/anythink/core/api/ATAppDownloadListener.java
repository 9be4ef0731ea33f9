// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink): app download callbacks (none are made).
package com.anythink.core.api;

public interface ATAppDownloadListener {
}
