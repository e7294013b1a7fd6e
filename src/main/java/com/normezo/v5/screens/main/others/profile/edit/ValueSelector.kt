/*
 * Function object that maps a UserTypeDialog.UserType to its label.
 */
package com.normezo.v5.screens.main.others.profile.edit

import app.profile.edit.UserTypeDialog

object ValueSelector : (UserTypeDialog.UserType) -> Any? {
    override fun invoke(t: UserTypeDialog.UserType): Any? {
        return t.label
    }
}
