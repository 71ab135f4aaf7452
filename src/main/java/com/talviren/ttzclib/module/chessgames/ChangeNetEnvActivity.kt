/*
 * Lists server-supplied network lines, pings each one and lets the user switch the app's host to a
 * chosen line, which restarts the process. onCreate builds the list and then starts loading.
 * loadLines fetches a toggle resource, and LinkListMapper turns it into default links followed by
 * line links. checkLines then pings those links one after another on an IO thread, updating the
 * shared links list and refreshing the adapter on the main thread as each result arrives. A reload
 * from the title button disposes the running check before loading again.
 */
package com.talviren.ttzclib.module.chessgames

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.base.BaseApplication
import com.talviren.commonlib.ext.printLog
import com.talviren.commonlib.utils.AppManager
import com.talviren.commonlib.utils.HostManager
import com.talviren.commonlib.utils.JsonUtils
import com.talviren.commonlib.utils.StatusBarUtils
import com.talviren.commonlib.weight.dialog.ConfirmDialog
import com.talviren.commonlib.weight.dialog.OnDialogClickListener
import com.talviren.commonlib.weight.recycler.ItemClickSupport
import com.talviren.ttzclib.R
import com.talviren.ttzclib.api.ApiService
import com.talviren.ttzclib.entity.http.DomainLinks
import com.talviren.ttzclib.entity.http.Link
import com.talviren.ttzclib.entity.http.ToggleResource
import com.talviren.ttzclib.module.chessgames.adapter.LineAdapter
import com.talviren.ttzclib.request.RetrofitClient
import com.trello.rxlifecycle2.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_change_net_env.*
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

class ChangeNetEnvActivity : BaseActivity() {

    /**
     * The adapter holds this same instance; loadLines clears and refills it in place, and
     * checkLines changes its items one by one.
     */
    private val links = ArrayList<Link>()
    private lateinit var mAdapter: LineAdapter
    private var checking: Disposable? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangeNetEnvActivity::class.java))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_net_env)
        StatusBarUtils.setImmersive(this)
        StatusBarUtils.addStatusBarPadding(this,llRoot)

        // setupList has to run first, because the load callbacks read the lateinit mAdapter and
        // would throw if it were not yet set.
        setupList()
        loadLines()
    }

    private fun setupList() {
        rvLines.layoutManager = LinearLayoutManager(this)
        mAdapter = LineAdapter(this, links)
        rvLines.adapter = mAdapter
        ItemClickSupport.addTo(rvLines).setOnItemClickListener { _, _, position ->
            val link = links[position]
            ConfirmDialog.Builder(this)
                .setMessage("您确定切换到线路${link.name}？切换将重启应用")
                .setButtons("取消", "确定重启")
                .setOnClickListener(OnDialogClickListener{ dialog, isConfirm ->
                    if (!isConfirm) dialog.dismiss()
                    else {
                        // The stored host is link.url with an http scheme prefixed, while pingHost
                        // uses the same url bare, as a host name.
                        HostManager.saveHost("http://${link.url}")//更新URL
                        AppManager.getInstance().clearActivity(this)

                        // After a 500 ms delay, which RxJava runs on its computation scheduler,
                        // the launch intent is started and the current process is killed, so the
                        // app starts again in a new process.
                        Observable.just("")
                            .delay(500L, TimeUnit.MILLISECONDS)
                            .subscribe(Consumer<String>{
                                val intent = packageManager.getLaunchIntentForPackage(packageName)
                                intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                this@ChangeNetEnvActivity.startActivity(intent) //重新打开应用
                                android.os.Process.killProcess(android.os.Process.myPid())//  退出程序
                                System.gc()
                            })
                    }
                })
                .create().show()
        }
    }

    private fun loadLines() {
        tvMessage.text = "正在查询线路..."
        RetrofitClient.create(ApiService::class.java)
            .queryLines(BaseApplication.config().baseUrl + BaseApplication.config().linesPath)
            .flatMap(LinkListMapper.instance)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(Consumer<List<Link>> { list ->
                links.clear()
                links.addAll(list)
                mAdapter.notifyDataSetChanged()
                checkLines()
            }, Consumer<Throwable> { e ->
                printLog(this, e.message)
                tvMessage.text = "查询线路失败"
            })
    }

    private class LinkListMapper : io.reactivex.functions.Function<ToggleResource, Observable<List<Link>>> {
        companion object {
            val instance = LinkListMapper()
        }

        override fun apply(toggle: ToggleResource): Observable<List<Link>> {
            // Only code 1111 carries links, and any other code yields an empty list rather than an
            // error. data!! throws when data is null, and that error reaches the failure consumer
            // in loadLines.
            return if (toggle.code == 1111) {
                val gson = com.google.gson.Gson()
                val domainLinks = JsonUtils.fromJson(toggle.data!!, DomainLinks::class.java)
                // line and def are JSON array strings nested inside DomainLinks, so Gson parses
                // each one a second time as List<Link>.
                val lineLinks = gson.fromJson<List<Link>>(domainLinks.line, LineLinkListType().type)
                //添加原始地址，不用ping
                val defLinks = gson.fromJson<List<Link>>(domainLinks.def, DefLinkListType().type)
                defLinks.forEach { it.isNeedPing = false }
                // Default links come first and are never pinged; for example, 1 default and 3 line
                // links give 4 rows with only the last 3 checked.
                return Observable.just<List<Link>>(defLinks+lineLinks)
            } else {
                Observable.just<List<Link>>(ArrayList())
            }
        }

        class LineLinkListType : com.google.gson.reflect.TypeToken<List<Link>>()
        class DefLinkListType : com.google.gson.reflect.TypeToken<List<Link>>()

    }

    @SuppressLint("SetTextI18n")
    private fun checkLines() {
        tvMessage.text = "正在检查线路"
        // fromIterable walks links in order, and each ping blocks inside doOnNext, so all pings
        // run one after another on a single IO thread.
        checking = Observable.fromIterable<Link>(links)
            .doOnNext(Consumer<Link> { t ->
                printLog(this, "${Thread.currentThread().name}    -----------")
                if (t.isNeedPing) {
                    val url = t.url
                    t.ping = pingHost(url)
                    // pingHost has two failure codes, -3 and -2, and both are negative, so either
                    // one marks the link as erroneous.
                    if (t.ping < 0) t.isOnError = true
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Link> { link ->
                mAdapter.notifyDataSetChanged()
                if (!link.isOnError) {
                    randomTextView.addText()
                }
            }, Consumer<Throwable> { _ ->
                mAdapter.notifyDataSetChanged()
                // An exception thrown while pinging, such as a NumberFormatException from parsing
                // the output, ends the whole pass here, and later links stay unchecked.
                radarView.stopScan()
                tvMessage.text = "检查线路失败"
            }, io.reactivex.functions.Action {
                radarView.stopScan()
                tvMessage.text = "检查完毕\n您可以选择毫秒数最低的线路进行切换，切换将重启应用"
            }
            )
    }

    /**
     * Sends one echo request with a 100-second deadline. It returns the average round trip in
     * whole milliseconds, -3 when the output has no line containing avg, or -2 when the command
     * cannot be run.
     */
    private fun pingHost(host: String): Int {
        printLog(this, "ping $host")
        try {
            val p = Runtime.getRuntime().exec("ping -c 1 -w 100 $host")
            var ms = ""
            BufferedReader(InputStreamReader(p.inputStream)).use {
                ms = it.lineSequence().firstOrNull { line -> line.contains("avg") }
                    ?: return -3
            }
            // For a summary line such as rtt min/avg/max/mdev = 10.123/12.456/15.000/1.000 ms, the
            // first slash at or after index 20 is the one at 29, just before the average. The text
            // from there to the next dot, 12, is returned.
            val i = ms.indexOf("/", 20)
            return ms.substring(i + 1, ms.indexOf(".", i)).toInt()
        } catch (e: IOException) {
            e.printStackTrace()
            return -2
        }

    }

    override fun titleRightBtnClick(v: View) {
        // A check still running walks links, which the reload replaces: it is stopped first.
        checking?.dispose()
        // Clears the words added by the previous pass and restarts the radar animation that the
        // previous pass stopped.
        randomTextView.removeAllViews()
        radarView.startScan()
        loadLines()
    }
}
