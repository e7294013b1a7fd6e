/*
 * Serves the config routes without a token from the seed data. It looks the country up by its path
 * value, answering 404 when it is unknown, and gives an empty list where a section is absent.
 */
package stubserver;

import static stubserver.Store.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: the cloud config files of the local server (ContentService): countries, their
 * info, locales, provinces, home tabs, benefits and education, and those of the groups, all from
 * the "countries" and "intro" entries of stubs/server/seed.json; and the values of Remote Config
 * (its "remoteConfig" entry), which the Remote Config stand-in fetches.
 */
final class Config {
    private Config() {
    }

    static void routes(Router r, Store s) {
        r.open("GET", "countries.json", c -> {
            Map<String, Object> all = Store.map(s.seed.get("countries"));
            return all == null ? new ArrayList<>() : new ArrayList<>(all.keySet());
        });
        r.open("GET", "intro.json", c -> s.seed.getOrDefault("intro", obj()));
        r.open("GET", "remote-config.json", c -> s.seed.getOrDefault("remoteConfig", obj()));
        r.open("GET", "{country}/info.json", c -> country(s, c).get("info"));
        r.open("GET", "{country}/locales.json", c -> list(country(s, c), "locales"));
        r.open("GET", "{country}/provinces.json", c -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> p : Store.maps(country(s, c).get("provinces"))) names.add(p.get("name"));
            return names;
        });
        r.open("GET", "{country}/info/home.json", c -> list(Store.map(country(s, c).get("info")), "home"));
        r.open("GET", "{country}/benefits.json", c -> list(country(s, c), "benefits"));
        r.open("GET", "{country}/education.json", c -> list(country(s, c), "education"));
        r.open("GET", "{country}/groups/{id}/info/home.json", c -> {
            country(s, c);
            Map<String, Object> g = s.get("groups", c.pInt("id"), "Group");
            return list(Store.map(g.get("accessDefinition")), "home");
        });
        r.open("GET", "{country}/groups/{id}/education.json", c -> {
            country(s, c);
            return list(s.get("groups", c.pInt("id"), "Group"), "education");
        });
    }

    static Map<String, Object> country(Store s, Call c) {
        Map<String, Object> country = s.country(c.p("country"));
        if (country == null) throw Fail.notFound("Country " + c.p("country"));
        return country;
    }

    static List<Object> list(Map<String, Object> m, String key) {
        return m == null ? new ArrayList<>() : Store.list(m.get(key));
    }
}
