package com.peldalix.normezo.entity.http.response.organization

import ci.l_2
import ci.o
import ci.t_2
import ci.w_2

@Suppress(
    "DEPRECATION",
    "unused"
)
public class GetOrganizationsResponse_Group_DisplayPhotoJsonAdapter(moshi: w_2) :
        l_2<GetOrganizationsResponse.Group.DisplayPhoto>() {
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetOrganizationsResponse.Group.DisplayPhoto").append(')') }

  /**
   * Built with no names, so no key in the object can match a named branch.
   */
  private val options: o.a_2 = o.a_2.a()


  public override fun fromJson(reader: o): GetOrganizationsResponse.Group.DisplayPhoto {
    var result: GetOrganizationsResponse.Group.DisplayPhoto = GetOrganizationsResponse.Group.DisplayPhoto()
    reader.c()
    while (reader.g()) {
      // Every key lands in the else branch, so the returned DisplayPhoto is always a freshly
      // constructed empty one, whatever the object held.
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


  public override fun toJson(writer: t_2, value_: GetOrganizationsResponse.Group.DisplayPhoto?) {
    // A null value throws instead of being written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.g()
  }
}
