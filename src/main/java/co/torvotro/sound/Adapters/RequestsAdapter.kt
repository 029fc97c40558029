/*
 * Lists Request items with a title, a relative creation time and a colored status label, and hands
 * the whole tapped Request to the click callback. Rows accumulate through addItems and are cleared
 * by removeItems, and each change refreshes the whole list. The holder's bind fills the views from
 * the request and maps the status string to a color resource and a string resource.
 */
package co.torvotro.sound.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.sound.DataModel.Requests.Request
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ItemRequestBinding

/**
 * The callback receives the full Request object rather than an id, so the caller can read any of
 * its fields.
 */
class RequestsAdapter(private val clickListener: (Request) -> Unit) :
    RecyclerView.Adapter<RequestsAdapter.ViewHolder>() {

    private val items = arrayListOf<Request>()

    fun addItems(newItems: ArrayList<Request>) {
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself; edits made through it are not reported to the RecyclerView.
     */
    fun getItems(): ArrayList<Request> {
        return items
    }

    fun removeItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(items[position])

        // The listener goes on requestContainer and is set again on every bind, replacing the one
        // a recycled holder carried.
        holder.getBinding()?.requestContainer?.setOnClickListener {
            clickListener.invoke(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_request, parent, false)
        )
    }

    /**
     * The binding comes from DataBindingUtil on the inflated item_request view and is nullable, so
     * every use in the holder goes through a null-safe call.
     */
    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val binding: ItemRequestBinding? = DataBindingUtil.bind(item)

        fun getBinding(): ItemRequestBinding? {
            return binding
        }

        fun onBindViewHolder(request: Request?) {
            // All view updates are skipped when the view has no data binding.
            binding?.let {
                // A null request or title leaves the title view's existing text in place.
                request?.title?.let { title ->
                    it.requestTitle.text = title
                }

                // Tools.getTimeAgo turns createdAt into display text; a null result leaves the
                // duration view unchanged.
                Tools.getTimeAgo(request?.createdAt)?.let { time ->
                    it.requestDuration.text = time
                }

                // Status is matched against four exact lowercase strings, and each branch uses the
                // color and string resources of the same name, so "finished" gives
                // R.color.finished and R.string.finished. A null status or any other value leaves
                // the label's text and color as they were, which for a recycled holder are the
                // previous row's.
                request?.status?.let { status ->
                    when (status) {
                        "pending" -> {
                            it.requestStatus.setTextColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.pending
                                )
                            )
                            it.requestStatus.text =
                                binding.root.context?.resources?.getString(R.string.pending)
                        }
                        "finished" -> {
                            it.requestStatus.setTextColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.finished
                                )
                            )
                            it.requestStatus.text =
                                binding.root.context.resources.getString(R.string.finished)
                        }
                        "rejected" -> {
                            it.requestStatus.setTextColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.rejected
                                )
                            )
                            it.requestStatus.text =
                                binding.root.context.resources.getString(R.string.rejected)
                        }
                        "in_review" -> {
                            it.requestStatus.setTextColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.in_review
                                )
                            )
                            it.requestStatus.text =
                                binding.root.context?.resources?.getString(R.string.in_review)
                        }
                    }
                }
            }
        }
    }
}
