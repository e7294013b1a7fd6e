/*
 * Keeps the library's shared PhoneNumberUtil instance, fetched on first use.
 */
package app.misc

object LogHolder {

    val logger: com.google.i18n.phonenumbers.PhoneNumberUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()
}
