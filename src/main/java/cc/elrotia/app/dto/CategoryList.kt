/*
 * Lets a list of CategoryListItem travel as a Parcelable, while the overridden members only
 * forward to ArrayList. Parceling writes a single int and no items, and the creator reads that int
 * back and returns a new empty list.
 */
package cc.elrotia.app.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class CategoryList: ArrayList<CategoryListItem>(), Parcelable {

    override val size: Int
        get() = super.size

    override fun contains(element: CategoryListItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: CategoryListItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CategoryListItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): CategoryListItem {
        return super.removeAt(index)
    }

    override fun remove(element: CategoryListItem): Boolean {
        return super.remove(element)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<CategoryList> {
            // This must read exactly what writeToParcel wrote, here one int; otherwise later reads
            // from the same parcel shift.
            override fun createFromParcel(source: Parcel): CategoryList = CategoryList().apply {
                source.readInt()
            }

            override fun newArray(size: Int): Array<CategoryList?> = arrayOfNulls(size)
        }
    }
}
