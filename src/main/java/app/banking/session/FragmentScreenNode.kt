package app.banking.session

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows [fragment] in the activity while this node is attached, and removes it when the node is
 * dismissed.
 */
class FragmentScreenNode(val fragment: Fragment) : ScreenNode() {

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(fragment, null)
            .commitAllowingStateLoss()
    }

    override fun detach() {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        super.detach()
    }

    companion object {
        fun create(fragment: Fragment): FragmentScreenNode = FragmentScreenNode(fragment)
    }
}
