/*
 * Fetches the server's reply to one song request and shows the title, a localized status with its
 * age, and the reply text. onCreateView either redraws from a stored reply or shows the captured
 * title and calls getRequestResponse. That method's callback stores the body and calls
 * showResponse. View updates go through the nullable binding, so a reply arriving after
 * onDestroyView changes no view; the stored reply is used by the next onCreateView.
 */
package co.torvotro.sound.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import co.torvotro.sound.DataModel.Requests.GetRequestResponse
import co.torvotro.sound.DataModel.Requests.Request
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentRequestResponseBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows one song request (FragmentsIntent.requestIntent, captured when the fragment is built) and
 * the server's answer to it from "request". The answer is kept, so a rebuilt view needs no new
 * request.
 */
class RequestResponseFragment : BaseFragment() {
    private var binding: FragmentRequestResponseBinding? = null
    /**
     * May be null, and then onCreateView shows no title and sends no request.
     */
    private val request: Request? = FragmentsIntent.requestIntent
    /**
     * Stays null after a body-less response, so the next view build fetches again.
     */
    private var requestResponse: GetRequestResponse? = null

    private fun getRequestResponse(requestId: Int) {
        val user = Tools.user()
        // Without both account id and token the auth headers cannot be filled, so nothing is sent
        // and the progress bar is never shown.
        if (user?.id == null || user.token == null) return
        binding?.progressBar?.visibility = View.VISIBLE
        // The headers carry the device language plus the account id and token; the callback may
        // run after the view is gone.
        Tools.initializeRequest().create(RequestsInterface::class.java).getRequestResponse(acceptLanguage = Tools.getDeviceLanguage(), authId = user.id, authToken = user.token, requestId = requestId).enqueue(object : Callback<GetRequestResponse?> {
            override fun onResponse(call: Call<GetRequestResponse?>, response: Response<GetRequestResponse?>) {
                binding?.progressBar?.visibility = View.GONE
                requestResponse = response.body()
                // Retrofit gives a null body for non-2xx replies, so server errors also end in the
                // connection toast.
                if (requestResponse != null) showResponse() else Tools.toast("error", getString(R.string.check_your_internet_connection), context, true)
            }

            override fun onFailure(call: Call<GetRequestResponse?>, t: Throwable) {
                binding?.progressBar?.visibility = View.GONE
                // The context check skips the toast once the fragment is detached.
                if (context != null) Tools.toast("error", getString(R.string.check_your_internet_connection), context, true)
            }
        })
    }

    private fun showResponse() {
        val bind = binding ?: return
        // A request opened from a notification carries only its id, so the server's copy is shown.
        val shown = requestResponse?.request ?: request
        bind.requestTitle.text = shown?.title
        // Known codes map to localized strings; an unknown code is shown raw and a missing one as
        // empty text, e.g. "in_review" becomes R.string.in_review while "queued" shows as
        // "queued".
        val status = when (shown?.status) {
            "pending" -> getString(R.string.pending)
            "finished" -> getString(R.string.finished)
            "rejected" -> getString(R.string.rejected)
            "in_review" -> getString(R.string.in_review)
            else -> shown?.status ?: ""
        }
        // Two spaces separate the status from the relative age computed from createdAt.
        bind.requestStatus.text = "$status  ${Tools.getTimeAgo(shown?.createdAt)}"
        // A null reply, as for a request not yet answered, leaves the field empty.
        bind.responseText.text = requestResponse?.response
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_request_response, container, false)
        binding?.backArrow?.setOnClickListener {
            // Pops one fragment only when the tab stack is not at its root; a null controller does
            // nothing.
            if (Tools.fragNavController?.isRootFragment == false) Tools.fragNavController?.popFragments(1)
        }
        if (requestResponse != null) showResponse() else {
            binding?.requestTitle?.text = request?.title
            request?.requestId?.let { getRequestResponse(it) }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field makes late callbacks find no binding and skip their view work.
        binding?.unbind()
        binding = null
    }

    companion object {
        /**
         * instance goes into the arguments bundle under "ARGS_INSTANCE".
         */
        fun getNewInstance(instance: Int): RequestResponseFragment {
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", instance)
            val fragment = RequestResponseFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
