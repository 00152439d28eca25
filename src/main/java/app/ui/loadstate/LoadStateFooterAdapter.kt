/*
 * Provides a Paging footer whose progress bar is visible only while a load is running. Each holder
 * is inflated against the parent without attaching, so the root gets layout params from that
 * parent. An optional bottom margin is written into those params when they support margins.
 */
package app.ui.loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingBinding

class LoadStateFooterAdapter(private val bottomMargin: Int?) : LoadStateAdapter<LoadStateFooterAdapter.FooterHolder>() {

    class FooterHolder(val binding: LoadingBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * NotLoading and Error both map to GONE, so a failed load leaves the footer empty.
     */
    override fun onBindViewHolder(holder: FooterHolder, loadState: LoadState) =
        holder.binding.progressBar.setVisibility(if (loadState is LoadState.Loading) View.VISIBLE else View.GONE)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterHolder {
        LoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // A null bottomMargin keeps the layout's own margin. If the root's params are not
            // MarginLayoutParams, the value is ignored.
            bottomMargin?.let { root.layoutParams.let { if (it is ViewGroup.MarginLayoutParams) it else null }?.bottomMargin = it }
            return FooterHolder(this)
        }
    }
}
