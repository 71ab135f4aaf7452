/*
 * Stand-in for the Kotlin Android Extensions' synthetic properties of activity_change_net_env
 * (the Maven Kotlin compiler has no Android extensions): each view of the layout by its id.
 */
package kotlinx.android.synthetic.main.activity_change_net_env

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.commonlib.weight.RadarView
import com.talviren.commonlib.weight.RandomTextView
import com.talviren.ttzclib.R

val Activity.llRoot: LinearLayout get() = findViewById<LinearLayout>(R.id.llRoot)!!
val Activity.rvLines: RecyclerView get() = findViewById<RecyclerView>(R.id.rvLines)!!
val Activity.tvMessage: TextView get() = findViewById<TextView>(R.id.tvMessage)!!
val Activity.randomTextView: RandomTextView get() = findViewById<RandomTextView>(R.id.randomTextView)!!
val Activity.radarView: RadarView get() = findViewById<RadarView>(R.id.radarView)!!
