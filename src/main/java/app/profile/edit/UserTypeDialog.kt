/*
 * A bottom sheet lets the user pick pharmacy roles from five checkboxes, starting from the type
 * strings passed in. Each checkbox listener enforces the exclusions (student versus any other
 * role; assistant versus all four others) and then reports the checked set from getSelectedItems
 * to the optional listener. The close button writes one type string into the activity's
 * selectedType and refreshes its options menu. It then either dismisses the sheet or shows an
 * error toast, and back press or an outside touch can't close the sheet.
 */
package app.profile.edit

import android.os.Handler
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Toast
import app.databinding.RoleSelectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity

class UserTypeDialog(activity: EditBasicProfileActivity, types: List<String>) : BottomSheetDialog(activity, R.style.V6_BottomSheetDialog) {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: RoleSelectionBinding
    /**
     * Read at each change, so it can be set after construction; the checks made in init report
     * nothing because the listeners are attached after them.
     */
    @JvmField
    var listener: SelectionListener? = null

    init{
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_usertype, null, false)

        this.setContentView(binding.root)

        // Check the current types and lock the ones that cannot be combined with them
        for(type in types){
            // Types are applied in list order and unknown strings are ignored, so
            // ["pharmacy_student", "pharmacist"] ends with student unchecked and disabled, while
            // pharmacist is checked and assistant is disabled.
            when(type){
                "pharmacy_student" -> {
                    binding.studentCheck.isChecked = true
                }
                "pharmacist" -> {
                    binding.pharmacistCheck.isChecked = true
                    binding.assistantCheck.isChecked = false
                    binding.assistantCheck.isEnabled = false
                    binding.studentCheck.isChecked = false
                    binding.studentCheck.isEnabled = false
                }
                "pharmacy_owner" -> {
                    binding.ownerCheck.isChecked = true
                    binding.studentCheck.isChecked = false
                    binding.studentCheck.isEnabled = false
                }
                "pharmacy_manager" -> {
                    binding.managerCheck.isChecked = true
                    binding.studentCheck.isChecked = false
                    binding.studentCheck.isEnabled = false
                }
                "pharmacy_assistant" -> {
                    binding.assistantCheck.isChecked = true
                    binding.pharmacistCheck.isChecked = false
                    binding.pharmacistCheck.isEnabled = false
                    binding.managerCheck.isChecked = false
                    binding.managerCheck.isEnabled = false
                    binding.ownerCheck.isEnabled = false
                    binding.ownerCheck.isChecked = false
                    binding.studentCheck.isChecked = false
                    binding.studentCheck.isEnabled = false
                }
            }
        }

        // If another role is checked, the student check is undone at once; setting it false fires
        // this listener again, but it stays false, so nothing is reported in that branch.
        binding.studentCheck.setOnCheckedChangeListener { _, _ ->
            if(hasAnyCheckedExceptStudent()){
                binding.studentCheck.isChecked = false
            }else {
                listener?.onSelectionChanged(getSelectedItems())
            }
        }

        // Unchecking student here runs the student listener, which sees pharmacist checked and
        // does not report, so each click yields one report.
        binding.pharmacistCheck.setOnCheckedChangeListener { _, checked ->
            if(checked){
                binding.studentCheck.isChecked = false
            }
            listener?.onSelectionChanged(getSelectedItems())
        }

        // Same pattern as pharmacist: checking manager clears student, then reports.
        binding.managerCheck.setOnCheckedChangeListener { _, checked ->
            if(checked){
                binding.studentCheck.isChecked = false
            }
            listener?.onSelectionChanged(getSelectedItems())
        }

        // Same pattern as pharmacist: checking owner clears student, then reports.
        binding.ownerCheck.setOnCheckedChangeListener { _, checked ->
            if(checked){
                binding.studentCheck.isChecked = false
            }
            listener?.onSelectionChanged(getSelectedItems())
        }
        // Each box cleared here fires its own listener first, so the selection listener can get
        // several intermediate sets before the final report below.
        binding.assistantCheck.setOnCheckedChangeListener { _, checked ->
            if(checked){
                binding.pharmacistCheck.isSelected = false
                binding.pharmacistCheck.isChecked = false
                binding.pharmacistCheck.isEnabled = false
                binding.managerCheck.isSelected = false
                binding.managerCheck.isChecked = false
                binding.managerCheck.isEnabled = false
                binding.ownerCheck.isSelected = false
                binding.ownerCheck.isChecked = false
                binding.ownerCheck.isEnabled = false
                binding.studentCheck.isSelected = false
                binding.studentCheck.isChecked = false
                binding.studentCheck.isEnabled = false

            }else{
                // Unchecking the assistant re-enables pharmacist, manager, owner and student.
                binding.pharmacistCheck.isSelected = true
                // The four boxes are re-enabled but also left unchecked, so after unchecking the
                // assistant no role is checked at all.
                binding.pharmacistCheck.isChecked = false
                binding.pharmacistCheck.isEnabled = true
                binding.managerCheck.isSelected = true
                binding.managerCheck.isChecked = false
                binding.managerCheck.isEnabled = true
                binding.ownerCheck.isSelected = true
                binding.ownerCheck.isChecked = false
                binding.ownerCheck.isEnabled = true
                binding.studentCheck.isSelected = true
                binding.studentCheck.isChecked = false
                binding.studentCheck.isEnabled = true
            }
            listener?.onSelectionChanged(getSelectedItems())
        }

        binding.closeButton.setOnClickListener {
            val student = binding.studentCheck.isChecked
            val pharmacist = binding.pharmacistCheck.isChecked
            val owner = binding.ownerCheck.isChecked
            val manager = binding.managerCheck.isChecked
            val assitant = binding.assistantCheck.isChecked

            // Student wins outright; otherwise the result defaults to "pharmacist" and is
            // overridden by owner, then manager, then assistant. For example, owner plus manager
            // gives "pharmacy_owner". With nothing checked it still becomes "pharmacist".
            if(student){
                activity.selectedType = "pharmacy_student"
            }else{
                activity.selectedType = "pharmacist"
                if(owner){
                    activity.selectedType = "pharmacy_owner"
                }else if(manager){
                    activity.selectedType =  "pharmacy_manager"
                }else if(assitant){
                    activity.selectedType = "pharmacy_assistant"
                }
            }

            listener?.onSelectionChanged(getSelectedItems())
            activity.invalidateOptionsMenu()

            // The sheet stays open if no box is checked or if the view model's user type list is
            // empty, even when boxes are checked; the toast is posted 250 ms later.
            if((!student && !pharmacist && !owner && !manager && !assitant) || (activity.editBasicProfileViewModel.getUserTypes().size == 0)){
                Handler().postDelayed({
                    Toast.makeText(activity,
                        activity.getString(R.string.error_select_role), Toast.LENGTH_LONG).show()
                }, 250)
            }else {
                dismiss()
            }
        }

        setCancelable(false)

        setOnDismissListener {

        }
    }

    /**
     * Output follows the fixed order student, pharmacist, manager, owner, assistant, not click
     * order: with owner and pharmacist checked it is [pharmacist, owner]. Each label is the
     * checkbox's visible text.
     */
    fun getSelectedItems(): ArrayList<UserType>{
        val elements = arrayListOf<CheckBox>(binding.studentCheck, binding.pharmacistCheck, binding.managerCheck, binding.ownerCheck, binding.assistantCheck)
        val selectedItems = elements.filter {
            it.isChecked == true
        }.map {
            when (it) {
                binding.studentCheck -> {
                    UserType(binding.studentCheck.text.toString(), "pharmacy_student")
                }
                binding.pharmacistCheck -> {
                    UserType(binding.pharmacistCheck.text.toString(), "pharmacist")

                }
                binding.ownerCheck -> {
                    UserType(binding.ownerCheck.text.toString(), "pharmacy_owner")
                }
                binding.managerCheck -> {
                    UserType(binding.managerCheck.text.toString(), "pharmacy_manager")
                }
                binding.assistantCheck -> {
                    UserType(binding.assistantCheck.text.toString(), "pharmacy_assistant")
                }
                else -> {
                    // Cannot match any of the listed boxes; the empty label makes the filter below
                    // drop it, and a checked box with empty text would be dropped the same way.
                    UserType("", "")
                }

            }
        }.filter {
            it.label.isNotEmpty()
        }

        // A new list is returned on each call, so callers may keep or change it.
        return java.util.ArrayList(selectedItems)

    }

    /** The checked types under the name the Java listeners read (PrivacyDismissListener, app.peltemex.ActionClickListener). */
    fun getSelectedUserTypes(): ArrayList<UserType> = getSelectedItems()

    /**
     * Student is left out so its listener can tell whether any other role blocks it; returns false
     * when only student or nothing is checked.
     */
    fun hasAnyCheckedExceptStudent(): Boolean{
        val otherElements = arrayListOf<CheckBox>(binding.pharmacistCheck, binding.managerCheck, binding.ownerCheck, binding.assistantCheck)
        val selectedItems = otherElements.filter {
            it.isChecked
        }

        return selectedItems.isNotEmpty()
    }

    interface SelectionListener{
        fun onSelectionChanged(types: ArrayList<UserType>)
    }

    /**
     * value is the same type string that the constructor matches and that the close button stores
     * in selectedType.
     */
    data class UserType(val label: String, val value: String)
    
}
