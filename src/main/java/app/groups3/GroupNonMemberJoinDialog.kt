/*
 * Shows a bottom sheet that can't be cancelled, with a group's photo, name, member count and
 * description, and lets the user join the group or close the sheet. The group travels in the
 * arguments bundle: newInstance puts it there and onCreateView reads it back, after which
 * onViewCreated fills the bound views. The description view gets a ReadMoreLayoutListener that,
 * after its first layout, cuts the text to four lines ending in a clickable label. Tapping that
 * label runs ReadMoreSpan, which restores the full text. Joining reports the group's id to the
 * listener, which the host sets directly.
 */
package app.groups3

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content.Group as Group2
import app.databinding.JoinFragmentBinding
import app.media2.NumberFormatter
import app.misc.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normezo.R

class GroupNonMemberJoinDialog : BottomSheetDialogFragment() {

    /**
     * Receives the shown group's id when join is tapped.
     */
    interface OnMemberSelectedListener {
        fun onSelected(userIndex: Int)
    }

    private val viewCache = mutableMapOf<Any, Any>()
    /**
     * Set in onCreateView; ReadMoreSpan reads it too, so any access before the view exists throws.
     */
    lateinit var binding: JoinFragmentBinding

    @JvmField
    var group: Group2? = null

    @JvmField
    var listener: OnMemberSelectedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside do not close the sheet, so closing is left to the two
        // buttons.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun getTheme(): Int {
        return R.style.V6_BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // API 33 and later use the typed getSerializable, and older versions use the untyped call
        // with a cast; the key must match the one newInstance writes.
        val group: Group2? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arguments?.getSerializable("GroupNonMemberJoin.Dialog", Group2::class.java)
            else -> @Suppress("DEPRECATION") arguments?.getSerializable("GroupNonMemberJoin.Dialog") as Group2
        }
        // Overwrites any group assigned to the field before the view was created.
        this.group = group
        binding = JoinFragmentBinding.inflate(
            inflater,
            container,
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls dismiss again after destruction so the sheet never outlives the fragment; state
        // loss is allowed, as the host may already have saved its state (a rotation).
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var strMemberCount = group?.memberCount?.let {
            memberCount ->
            NumberFormatter.formatCount(memberCount)
        }
        // A count above one picks the plural string, so 2 members uses the items string, while 1,
        // 0 or no group at all uses the singular one.
        strMemberCount = if ((group?.memberCount ?: 0) > 1) {
            requireContext().getString(R.string.groups_items_member_count, strMemberCount)
        }
        else {
            requireContext().getString(R.string.groups_item_member_count, strMemberCount)
        }
        // An empty path is passed when there is no group or no photo.
        ImageLoader.loadPhotoDefault(
            requireContext(),
            group?.photo ?: "",
            binding.avatarImage,
        )
        binding.subtitleText.setText(group?.name)
        binding.statusText.setText(strMemberCount)
        binding.nameText.setText(group?.about)

        // The tag keeps the untruncated description, which ReadMoreSpan puts back when the label
        // is tapped.
        binding.nameText
            .apply {
                // Add a ClickSpan to a TextView Text programmatically
                val readMoreText = requireContext().getString(R.string.btn_read_more)
                // save original text
                if (tag == null) {
                    // only add first time
                    tag = text
                }

                // ellipsize at end of fourth line
                viewTreeObserver.addOnGlobalLayoutListener(
                    ReadMoreLayoutListener(
                        view = this,
                        ellipsis = readMoreText,
                        fragment = this@GroupNonMemberJoinDialog,
                    ),
                )
            }

        // Join tells the listener the group's id (0 with no group) and closes the sheet, whether or
        // not a listener is set; close only closes it.
        binding.joinButton.setOnClickListener {
            listener?.onSelected(group?.id ?: 0)
            dismiss()
        }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Writes the group under the same key that onCreateView reads; the companion's newInstance
     * delegates here.
     */
    object GroupNonMemberJoinDialogFactory {
        fun newInstance(group: Group2): GroupNonMemberJoinDialog {
            val instance = GroupNonMemberJoinDialog()
            val arguments = Bundle().apply {
                putSerializable("GroupNonMemberJoin.Dialog", group)
            }
            instance.arguments = arguments
            return instance
        }
    }

    companion object {
        @JvmField
        val FLAG_NONE = 0

        fun newInstance(group: Group2): GroupNonMemberJoinDialog = GroupNonMemberJoinDialogFactory.newInstance(group)
    }
}
