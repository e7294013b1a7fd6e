package com.peldalix.normezo.entity.http.response.organization

import ci.l_2
import ci.o
import ci.t_2
import ci.w_2

@Suppress(
    "DEPRECATION",
    "unused"
)
public class GetOrganizationsResponse_Group_MobileJsonAdapter(moshi: w_2) :
        l_2<GetOrganizationsResponse.Group.Mobile>() {
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetOrganizationsResponse.Group.Mobile").append(')') }

  /**
   * Built with no names, so no key in the object can match a named branch.
   */
  private val options: o.a_2 = o.a_2.a()


  public override fun fromJson(reader: o): GetOrganizationsResponse.Group.Mobile {
    var result: GetOrganizationsResponse.Group.Mobile = GetOrganizationsResponse.Group.Mobile()
    reader.c()
    while (reader.g()) {
      // Every key takes the else branch, so the returned Mobile is always a new empty instance
      // regardless of input.
      when (reader.d0(options)) {
        else -> {
          reader.h0()
          reader.k0()
        }
      }
    }
    reader.f()
    return result
  }


  public override fun toJson(writer: t_2, value_: GetOrganizationsResponse.Group.Mobile?) {
    // A null value throws instead of being written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.g()
  }
}
