/*
 * Runs one of several unrelated jobs on a thread, chosen by the integer `kind` and applied to
 * `payload`, which each branch casts to the type it expects. Kind 4 streams a source into a proxy
 * cache, checking the cache's stop lock around each append. Kind 2 loops: it evicts idle pooled
 * connections and waits until the next is due, stopping only when the pool holds none. Other kinds
 * make one-shot calls, such as a network check, a crash report upload, a statistics insert into a
 * content provider or a UI refresh. Kind 7 reposts itself every 500 ms, and a `payload` of the
 * wrong type fails at its cast.
 */
package app.background

import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.util.Log
import cache.ProxyCache
import com.blankj.utilcode.util.ThreadUtils
import com.bytedance.sdk.component.utils.pl
import com.hjq.bar.TitleBar
import com.stark.picselect.activity.BaseSelectActivity
import com.stark.pmu.PrepareErrorNotifier
import com.warkiz.widget.IndicatorSeekBar
import connection.ConnectionPool
import connection.RealConnection
import flc.ast.fragment.ScreenFragment
import identifier.IdentifierStatistics
import org.json.JSONException
import org.json.JSONObject
import report.ReportClient
import sdk.ApmContext
import stark.common.basic.utils.TimeUtil
import track.NetworkTracker
import track.PendingFlag
import util.Util
import widget.LayoutUpdater

/**
 * `kind` is fixed for the object's life, so an instance always takes the same branch, while
 * `payload` is mutable and is read again each time a branch casts it.
 */
class BackgroundTask(@JvmField var payload: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Gives a null payload with kind 0, so run() fails at the Context cast unless `payload` is
     * assigned first.
     */
    constructor() : this(null, 0)

    /** Copies the source into the cache until it ends or the cache is stopped. */
    private fun readSource() {
        val proxyCache = payload as ProxyCache
        var sourceAvailable = -1L
        var offset = 0L
        try {
            // Resumes at the number of bytes already cached, so a partly filled cache is not read
            // again; e.g. with 4096 bytes cached the source is opened at offset 4096.
            offset = proxyCache.cache.available()
            proxyCache.source.open(offset)
            // Stays -1 if opening or measuring the source throws, and that -1 is what the finally
            // block then reports as the total.
            sourceAvailable = proxyCache.source.length()
            val buffer = ByteArray(8192)
            while (true) {
                val readBytes = proxyCache.source.read(buffer)
                if (readBytes == -1) {
                    break
                }
                // The interrupt and stop check shares the stop lock with the append, so once a
                // stop is seen under the lock no further chunk is written; returning here still
                // runs the finally block.
                synchronized(proxyCache.stopLock) {
                    if (Thread.currentThread().isInterrupted || proxyCache.stopped) {
                        return
                    }
                    proxyCache.cache.append(buffer, readBytes)
                }
                // `offset` is an absolute position; e.g. 4096 cached bytes plus a read of 8192
                // gives 12288, reported with the source length so listeners can follow progress.
                offset += readBytes.toLong()
                proxyCache.notifyNewCacheDataAvailable(offset, sourceAvailable)
            }
            // The cache is marked complete only when it holds exactly the source's reported length
            // and no interrupt or stop has been seen.
            synchronized(proxyCache.stopLock) {
                if (!Thread.currentThread().isInterrupted && !proxyCache.stopped &&
                    proxyCache.cache.available() == proxyCache.source.length()
                ) {
                    proxyCache.cache.complete()
                }
            }
            // Reached whenever the loop ends at -1, even if the completion check above did not
            // pass.
            proxyCache.percentsAvailable = 100
            proxyCache.onCachePercentsAvailableChanged(proxyCache.percentsAvailable)
        } catch (e: Throwable) {
            // A read failure is counted and passed to the error hook instead of being rethrown, so
            // it does not end the calling thread.
            proxyCache.readSourceErrorsCount.incrementAndGet()
            ProxyCache.onError(e)
        } finally {
            // Runs after success, failure and stop alike, closing the source and sending one last
            // notice with the furthest offset reached.
            proxyCache.closeSource()
            proxyCache.notifyNewCacheDataAvailable(offset, sourceAvailable)
        }
    }

    override fun run() {
        // A `kind` not listed below, including negative values, falls through to dismissing the
        // loading dialog of a BaseSelectActivity payload.
        when (kind) {
            0 -> {
                val context = payload as Context
                try {
                    // The availability result is fed to a tracker built here, while the shared
                    // tracker is synced afterwards in the finally block.
                    val tracker = NetworkTracker(5, false)
                    tracker.context = context
                    var available = false
                    try {
                        // A null service or an inactive network leaves `available` false.
                        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        if (connectivityManager != null) {
                            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                                available = true
                            }
                        }
                    } catch (e: Exception) {
                        // Treated as no network.
                    }
                    tracker.onNetworkAvailable(available)
                } catch (e: Throwable) {
                    // A failed check is ignored.
                } finally {
                    // Runs even when the check threw, so every run of this branch syncs the shared
                    // tracker.
                    NetworkTracker.getInstance(ReportClient.getContext()).sync()
                }
            }
            1 -> {
                val crashReport = payload as JSONObject
                ApmContext.settings.refresh()
                // The report is tagged before posting; if tagging fails the error goes to the
                // error hook and the report is still sent.
                try {
                    crashReport.put("upload_scene", "direct")
                } catch (e: JSONException) {
                    pl.xj(e)
                }
                ReportClient.post("https://apmplus.volces.com/apm/collect/crash", crashReport.toString(), true)
            }
            2 -> {
                // Evicts idle connections, then waits until the next cleanup is due.
                while (true) {
                    // The payload is cast again on each pass, so the loop follows whatever pool
                    // `payload` holds at that moment.
                    val connectionPool = payload as ConnectionPool
                    val nanoTime = System.nanoTime()
                    var waitCycle = 0L
                    var longestIdleConnection: RealConnection? = null
                    var evicted = false
                    synchronized(connectionPool) {
                        // Starting at Long.MIN_VALUE makes the first idle connection found always
                        // the longest-idle candidate.
                        var longestIdleDurationNs = Long.MIN_VALUE
                        var idleConnectionCount = 0
                        var inUseConnectionCount = 0
                        for (connection in connectionPool.connections) {
                            // A connection that still has allocations counts as in use and is
                            // never chosen for eviction.
                            if (connectionPool.pruneAndGetAllocationCount(connection, nanoTime) > 0) {
                                inUseConnectionCount++
                                continue
                            }
                            idleConnectionCount++
                            val idleDurationNs = nanoTime - connection.idleAtNanos
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleConnection = connection
                                longestIdleDurationNs = idleDurationNs
                            }
                        }
                        // Evicts when the oldest idle connection has reached the keep-alive time
                        // or more than five are idle; e.g. with a 300 s keep-alive, one connection
                        // idle for 301 s is removed even if it is the only one.
                        if (longestIdleDurationNs >= connectionPool.keepAliveDurationNs || idleConnectionCount > 5) {
                            connectionPool.connections.remove(longestIdleConnection)
                            evicted = true
                        } else if (idleConnectionCount > 0) {
                            // Sleeps until the oldest idle connection would expire; e.g.
                            // keep-alive 300 s and oldest idle 120 s gives a 180 s wait.
                            waitCycle = connectionPool.keepAliveDurationNs - longestIdleDurationNs
                        } else if (inUseConnectionCount > 0) {
                            // With only busy connections, the pool is checked again after one full
                            // keep-alive period.
                            waitCycle = connectionPool.keepAliveDurationNs
                        } else {
                            // An empty pool ends the loop, and `cleanupRunning` is cleared under
                            // the same lock that guarded the scan.
                            connectionPool.cleanupRunning = false
                            waitCycle = -1L
                        }
                    }
                    if (evicted) {
                        // The socket is closed outside the lock, and a zero wait makes the loop
                        // rescan at once for more candidates.
                        Util.closeQuietly(longestIdleConnection!!.socket!!)
                        waitCycle = 0L
                    }
                    if (waitCycle == -1L) {
                        return
                    }
                    try {
                        // Splits the nanosecond wait for Object.wait; e.g. 1,500,000 ns gives 1 ms
                        // and a 500,000 ns remainder.
                        val waitMillis = waitCycle / 1000000L
                        synchronized(connectionPool) {
                            val waitNanos = (waitCycle - 1000000L * waitMillis).toInt()
                            // A zero wait is skipped because wait(0, 0) would block until the pool
                            // is notified.
                            if (waitMillis > 0L || waitNanos > 0) {
                                (connectionPool as Object).wait(waitMillis, waitNanos)
                            }
                        }
                    } catch (e: InterruptedException) {
                        // Closes every connection that has no transmitters left.
                        // Connections are collected under the lock and closed only after it is
                        // released.
                        val evictedConnections = ArrayList<RealConnection>()
                        synchronized(connectionPool) {
                            val iterator = connectionPool.connections.iterator()
                            while (iterator.hasNext()) {
                                val connection = iterator.next()
                                if (connection.transmitters.isEmpty()) {
                                    // The flag is set before removal so the connection takes no
                                    // further exchanges.
                                    connection.noNewExchanges = true
                                    evictedConnections.add(connection)
                                    iterator.remove()
                                }
                            }
                        }
                        for (connection in evictedConnections) {
                            Util.closeQuietly(connection.socket!!)
                        }
                    }
                }
            }
            // Only clears the pending flag.
            3 -> (payload as PendingFlag).pending = false
            4 -> readSource()
            5 -> (payload as LayoutUpdater).update()
            6 -> (payload as IndicatorSeekBar).requestLayout()
            7 -> {
                val screenFragment = payload as ScreenFragment
                // Shows the recorder's elapsed time, then reposts this same task after 500 ms, so
                // the label refreshes about twice a second while the posts continue.
                val hHmmss = TimeUtil.getHHmmss(ScreenFragment.getScreenRecorder(screenFragment).getDuration())
                screenFragment.mDataBinding.tvTime.setText(hHmmss)
                ScreenFragment.getHandler(screenFragment)
                    .postDelayed(this, 500L)
            }
            8 -> {
                // Writes the collected id statistics to the vivo id provider.
                val statistics = payload as IdentifierStatistics
                // Sum of all twelve query, hit, miss and error counters over the three id kinds;
                // zero means there is nothing to write.
                val totalWriteTimes = IdentifierStatistics.oaidQueryCount + IdentifierStatistics.oaidHitCount + IdentifierStatistics.oaidMissCount + IdentifierStatistics.oaidErrorCount + IdentifierStatistics.vaidQueryCount + IdentifierStatistics.vaidHitCount + IdentifierStatistics.vaidMissCount + IdentifierStatistics.vaidErrorCount + IdentifierStatistics.aaidQueryCount + IdentifierStatistics.aaidHitCount + IdentifierStatistics.aaidMissCount + IdentifierStatistics.aaidErrorCount
                if (totalWriteTimes > 0) {
                    // One row holds a formatted string per id kind, and the one-element array is
                    // the form bulkInsert takes.
                    val values = ContentValues()
                    val valuesArray = arrayOf(values)
                    values.put("oaid", IdentifierStatistics.formatCounts(statistics, IdentifierStatistics.oaidQueryCount, IdentifierStatistics.oaidHitCount, IdentifierStatistics.oaidMissCount, IdentifierStatistics.oaidErrorCount))
                    values.put("vaid", IdentifierStatistics.formatCounts(statistics, IdentifierStatistics.vaidQueryCount, IdentifierStatistics.vaidHitCount, IdentifierStatistics.vaidMissCount, IdentifierStatistics.vaidErrorCount))
                    values.put("aaid", IdentifierStatistics.formatCounts(statistics, IdentifierStatistics.aaidQueryCount, IdentifierStatistics.aaidHitCount, IdentifierStatistics.aaidMissCount, IdentifierStatistics.aaidErrorCount))
                    // `providerClient` must be set before this runs; a null value throws here,
                    // before any counter is reset.
                    val providerClient = IdentifierStatistics.providerClient!!
                    val uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo")
                    if (uri != null) {
                        try {
                            // The number of inserted rows is logged, and a failed insert is only
                            // logged.
                            Log.d("VMS_SDK_DB", "insert:" + providerClient.context.contentResolver.bulkInsert(uri, valuesArray))
                        } catch (e: Exception) {
                            Log.e("VMS_SDK_DB", "return insert is error")
                        }
                    }
                    // Counters are reset after the insert attempt whether or not it succeeded, so
                    // those counts are not written again.
                    IdentifierStatistics.aaidQueryCount = 0
                    IdentifierStatistics.aaidHitCount = 0
                    IdentifierStatistics.aaidMissCount = 0
                    IdentifierStatistics.aaidErrorCount = 0
                    IdentifierStatistics.vaidQueryCount = 0
                    IdentifierStatistics.vaidHitCount = 0
                    IdentifierStatistics.vaidMissCount = 0
                    IdentifierStatistics.vaidErrorCount = 0
                    IdentifierStatistics.oaidQueryCount = 0
                    IdentifierStatistics.oaidHitCount = 0
                    IdentifierStatistics.oaidMissCount = 0
                    IdentifierStatistics.oaidErrorCount = 0
                }
            }
            // The title bar is registered as its own layout change listener.
            9 -> {
                (payload as TitleBar).addOnLayoutChangeListener(payload as TitleBar)
            }
            // Kinds 10 and 11 both run the wrapped task directly on the current thread.
            10 -> {
                (payload as ThreadUtils.Task<*>).run()
            }
            11 -> {
                (payload as ThreadUtils.Task<*>).run()
            }
            12 -> {
                // The player's listener is notified only when one is set.
                val listener = (payload as PrepareErrorNotifier).player.listener
                if (listener != null) {
                    listener.onPreparedError()
                }
            }
            else -> {
                (payload as BaseSelectActivity).dismissLoadingDialog()
            }
        }
    }
}
