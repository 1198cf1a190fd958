package cc.elrotia.app.ui.base

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.ui.tutorial.TutorialFragment
import cc.elrotia.audiodownloader.R

/**
 * Paging buttons of the tutorial: kind 0 goes to the next page, kind 1 back to the previous one.
 */
class TutorialClickListener(private val fragment: TutorialFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.list_tutorial) ?: return
        val page = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val target = if (kind == 0) page + 1 else page - 1
        if (target >= 0 && target < (list.adapter?.itemCount ?: 0)) {
            list.smoothScrollToPosition(target)
        }
    }
}
