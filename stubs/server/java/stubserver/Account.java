package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in part: an account of the local server: its sign-in data (kept on the server, never
 * answered) and its profile.
 */
final class Account {
    final int id;
    String email;
    String mobile;
    String password;
    /** "email" or "primaryPhoneNumber": which address is the account's user name. */
    String usernameField = "email";
    String firstName = "";
    String middleName = "";
    String lastName = "";
    String gender = "";
    String birthdate = "";
    String description = "";
    String country = "";
    String province = "";
    String city = "";
    String address;
    String zip;
    int locationId;
    String status = "active";
    String role = "member";
    List<String> roles = new ArrayList<>(List.of("user"));
    List<String> types = new ArrayList<>();
    Map<String, Object> displayPhoto = Store.obj("url", "", "width", null, "height", null);
    boolean emailVerified;
    boolean mobileVerified;
    boolean canContact = true;
    boolean tester;
    final String createdAt = Store.now();
    final Set<Integer> topicIds = new LinkedHashSet<>();

    Account(int id) {
        this.id = id;
    }

    String username() {
        return "primaryPhoneNumber".equals(usernameField) ? mobile : email;
    }

    boolean deleted() {
        return "deleted".equals(status);
    }

    String fullName() {
        return (firstName + " " + lastName).trim();
    }
}
