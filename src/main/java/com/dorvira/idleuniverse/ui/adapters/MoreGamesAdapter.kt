/*
 * Shows a four-page pager of promoted games. Each page is inflated from one layout and gets a
 * fixed icon and title by position. Tapping a page logs an analytics event and opens its store
 * listing through an ACTION_VIEW intent. instantiateItem adds each page view to the container, and
 * destroyItem removes it. The view itself is the page key.
 */
package com.dorvira.idleuniverse.ui.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idleuniverse.R
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.squareup.picasso.Picasso

class MoreGamesAdapter : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view as its key, so matching is a plain equality check.
        return view == `object`
    }

    override fun getCount(): Int {
        // Must agree with the position cases in instantiateItem and pageClicked; a position past 3
        // would get no icon or title.
        return 4
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        val view = LayoutInflater.from(context).inflate(R.layout.more_games_view, null)

        when (position) {
            0 -> {
                drawImage(context, R.drawable.hamsters_icon, view.findViewById(R.id.game_image))
                (view.findViewById<TextView>(R.id.game_name)).text = "Hamsters vs Zombie Cats\n(Recommended!)"
            }
            1 -> {
                drawImage(context, R.drawable.atom_icon, view.findViewById(R.id.game_image))
                view.findViewById<TextView>(R.id.game_name).text = "Idle World Atom"
            }
            2 -> {
                drawImage(context, R.drawable.idle_castle_icon, view.findViewById(R.id.game_image))
                view.findViewById<TextView>(R.id.game_name).text = "Idle Castle"
            }
            3 -> {
                drawImage(context, R.drawable.crusher_icon, view.findViewById(R.id.game_image))
                view.findViewById<TextView>(R.id.game_name).text = "Idle Mine Crusher"
            }
        }

        // The closure captures this page's position, so each page opens its own listing.
        view.setOnClickListener { pageClicked(position, context) }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Assumes the inflated layout root is a LinearLayout; any other root type makes this cast
        // throw.
        container.removeView(`object` as LinearLayout)
    }

    private fun pageClicked(pos: Int, context: Context) {
        var url: String

        // Positions outside 0 to 3 fall back to the same listing as position 1.
        when (pos) {
            0 -> url = "https://play.google.com/store/apps/details?id=com.example.alphagame"
            1 -> url = "http://play.google.com/store/apps/details?id=com.example.betagame"
            2 -> url = "http://play.google.com/store/apps/details?id=com.example.gammagame"
            3 -> url = "https://play.google.com/store/apps/details?id=com.example.deltagame"
            else -> url = "http://play.google.com/store/apps/details?id=com.example.betagame"
        }

        // Analytics errors are swallowed so the store listing still opens.
        try {
            Answers.getInstance().logContentView(ContentViewEvent().putContentName("More games clicked : " + url)
                    .putContentType("Self promotion"))
        } catch (ex: Exception) {
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)

        // Throws ActivityNotFoundException if nothing on the device handles the view intent for
        // this URL.
        context.startActivity(intent)
    }

    private fun drawImage(context: Context, id: Int, image: ImageView) {
        // Shows a transparent placeholder until the drawable loads; fit() waits for the ImageView
        // to be measured, then scales to its bounds.
        Picasso.with(context).load(id).placeholder(R.drawable.transparent).fit().into(image)
    }
}
