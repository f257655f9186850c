// Stands in for the project API server (ServerType.PROJECT_API): the content API of
// app.data.season.ContentApi (top athletes, athlete search, nationalities, content cards, weather forecast)
// plus the live data API of app.live2.LiveDataApi (routes in LiveApi), computed from stubs/data.
package stubs.server;

import static stubs.server.Data.iso;
import static stubs.server.ResultsApi.m;

import java.text.Normalizer;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ProjectApi {
    private final Data d;
    private final ResultsApi results;

    private ProjectApi(Data d) {
        this.d = d;
        this.results = new ResultsApi(d);
    }

    static Router routes(Data d) {
        ProjectApi api = new ProjectApi(d);
        Router router = new Router(false)
                .get("content/v1/athletes/top", api::top)
                .get("content/v1/athletes", api::athletes)
                .get("content/v1/nationalities", r -> d.athletes.values().stream().map(Data.Athlete::Nat).distinct().sorted().toList())
                .get("content/v1/cards", r -> api.cards(r.now))
                .get("weather/forecast/{raceId}", api::forecast);
        LiveApi.routes(router, d, api.results);
        return router;
    }

    /** The World Cup overall leaders of the current season, women and men alternating (AthleteSummary). */
    Object top(Router.Req req) {
        String season = d.currentSeason().SeasonId();
        List<String> w = new ArrayList<>(Data.ranks(d.cupScores(season, "SW", "TS", req.now, req.now)).keySet());
        List<String> men = new ArrayList<>(Data.ranks(d.cupScores(season, "SM", "TS", req.now, req.now)).keySet());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (i < w.size()) list.add(summary(d.athletes.get(w.get(i))));
            if (i < men.size()) list.add(summary(d.athletes.get(men.get(i))));
        }
        if (list.isEmpty()) d.athletes.values().stream().limit(10).forEach(a -> list.add(summary(a)));
        return list;
    }

    static Map<String, Object> summary(Data.Athlete a) {
        Map<String, Object> s = m("id", a.IBUId(), "name", a.GivenName() + " " + a.FamilyName(),
                "initials", "" + a.GivenName().charAt(0) + a.FamilyName().charAt(0), "photo", a.Photo());
        s.putAll(searchItem(a));
        return s;
    }

    /** AthleteSearchItem: the results-API spelling and the camel-case spelling of the same fields. */
    static Map<String, Object> searchItem(Data.Athlete a) {
        Map<String, Object> s = ResultsApi.person(a);
        s.remove("Name");
        s.putAll(m("ibuId", a.IBUId(), "familyName", a.FamilyName(), "givenName", a.GivenName(),
                "shortName", a.shortName(), "nationality", a.Nat(), "genderId", a.GenderId()));
        return s;
    }

    /** Search by name words (accents and case ignored), gender ("w"/"m") and nation; 1-based pages; or by ibuId. */
    Object athletes(Router.Req req) {
        String ibu = req.opt("ibuId");
        if (ibu != null) {
            List<String> ids = Arrays.asList(ibu.split(","));
            return d.athletes.values().stream().filter(a -> ids.contains(a.IBUId())).map(ProjectApi::searchItem).toList();
        }
        String[] words = fold(req.query.getOrDefault("query", "")).split("\\s+");
        String gender = req.opt("genderId"), nat = req.opt("nat");
        int page = Math.max(1, req.optInt("page", 1)), size = Math.max(1, req.optInt("pageSize", 20));
        List<Data.Athlete> hits = d.athletes.values().stream()
                .filter(a -> gender == null || a.GenderId().equalsIgnoreCase(gender))
                .filter(a -> nat == null || a.Nat().equalsIgnoreCase(nat))
                .filter(a -> {
                    String hay = fold(a.GivenName() + " " + a.FamilyName() + " " + a.Nat() + " " + d.nation(a.Nat()));
                    return Arrays.stream(words).allMatch(hay::contains);
                })
                .sorted(Comparator.comparing((Data.Athlete a) -> fold(a.FamilyName())).thenComparing(a -> fold(a.GivenName())))
                .toList();
        int from = Math.min(hits.size(), (page - 1) * size);
        return hits.subList(from, Math.min(hits.size(), from + size)).stream().map(ProjectApi::searchItem).toList();
    }

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace("ø", "o").replace("Ø", "O")
                .toLowerCase(Locale.ROOT).trim();
    }

    // ---------------------------------------------------------------- cards

    static Map<String, Object> race(Data.Race r) {
        return m("id", r.RaceId(), "catId", r.catId(), "description", r.ShortDescription(), "disciplineId", r.DisciplineId());
    }

    static Map<String, Object> athleteRef(Data.Athlete a) {
        return m("ibuId", a.IBUId(), "familyName", a.FamilyName(), "shortName", a.shortName(), "nationality", a.Nat());
    }

    static Map<String, Object> text(String en) {
        return m("en", en);
    }

    /** Content cards: editorial items from content.json plus cards computed from the calendar and results. */
    Object cards(Instant now) {
        List<Object> cards = new ArrayList<>();
        List<Data.Race> races = d.racesByStart(now);
        String season = d.currentSeason().SeasonId();
        for (Data.Race r : races) {
            Data.Event e = d.eventOfRace.get(r.RaceId());
            if (d.state(r, now) == Data.State.LIVE) {
                cards.add(m("_id", "live-" + r.RaceId(), "_type", "raceLive", "race", race(r), "eventId", e.EventId(),
                        "title", text("Live now: " + r.ShortDescription() + " in " + d.venue(r).Description()),
                        "photo", m("public_id", "venues/" + e.OrganizerId().toLowerCase(Locale.ROOT))));
            }
        }
        Data.Race lastDone = null, nextStartList = null;
        for (Data.Race r : races) {
            Data.State st = d.state(r, now);
            if (st == Data.State.FINISHED && d.eventOfRace.get(r.RaceId()).SeasonId().equals(season)) lastDone = r;
            if (st == Data.State.UPCOMING && nextStartList == null && !((List<?>) results.raceDto2(r, now, false).get("Results")).isEmpty()) {
                nextStartList = r;
            }
        }
        if (lastDone != null) {
            Sim s = d.sim(lastDone);
            List<Sim.Run> ranked = s.ranked(Double.MAX_VALUE);
            Map<String, Object> card = m("_id", "result-" + lastDone.RaceId(), "_type", "editorialContent", "race", race(lastDone),
                    "eventId", d.eventOfRace.get(lastDone.RaceId()).EventId(), "url", text("https://www.example.org/results/" + lastDone.RaceId()));
            if (!ranked.isEmpty()) {
                Sim.Run w = ranked.get(0);
                String who = s.relay ? d.nation(w.nat) : w.a.GivenName() + " " + w.a.FamilyName();
                card.put("title", text(who + " wins the " + lastDone.ShortDescription()));
                if (!s.relay) card.putAll(m("athlete", athleteRef(w.a), "photo", m("public_id", w.a.Photo())));
            }
            cards.add(card);
        }
        if (nextStartList != null) {
            cards.add(m("_id", "startlist-" + nextStartList.RaceId(), "_type", "startListAnnounced", "race", race(nextStartList),
                    "eventId", d.eventOfRace.get(nextStartList.RaceId()).EventId(),
                    "title", text("Start list out: " + nextStartList.ShortDescription())));
        }
        for (String cat : new String[] {"SW", "SM"}) {
            Map<String, Integer> ranks = Data.ranks(d.cupScores(season, cat, "TS", now, now));
            ranks.keySet().stream().findFirst().map(d.athletes::get).ifPresent(a -> cards.add(m(
                    "_id", "leader-" + cat, "_type", "worldCupLeader", "athlete", athleteRef(a),
                    "photo", m("public_id", a.Photo()),
                    "title", text(a.GivenName() + " " + a.FamilyName() + " leads the " + ResultsApi.cupName(cat, "TS")))));
        }
        String current = results.currentEvent(now);
        d.events.stream().filter(e -> e.EventId().equals(current)).findFirst().ifPresent(e -> cards.add(m(
                "_id", "event-" + e.EventId(), "_type", "event", "eventId", e.EventId(), "title", text(e.Description()),
                "photo", m("public_id", "venues/" + e.OrganizerId().toLowerCase(Locale.ROOT)))));
        Object editorial = d.content.get("editorial");
        if (editorial instanceof List<?> l) cards.addAll(l);
        return cards;
    }

    // ---------------------------------------------------------------- weather forecast

    /** ForecastPoint for the race's start time at its venue. */
    Object forecast(Router.Req req) {
        Data.Race r = d.race(req.p("raceId"));
        Data.Venue v = d.venue(r);
        Instant t = d.start(r, req.now);
        int hour = t.atZone(ZoneOffset.UTC).getHour();
        double swing = 2.5 * Math.sin((hour - 9) / 24.0 * 2 * Math.PI);
        Map<String, Object> f = v.forecast(), w = v.weather();
        return m("competitionId", r.RaceId(), "organizerId", v.OrganizerId(), "forecastTime", iso(t),
                "iconName", f.get("iconName"), "yrSymbolCode", f.get("yrSymbolCode"),
                "precipitationAmount", ResultsApi.num(f, "precipitationAmount"),
                "probabilityOfPrecipitation", ResultsApi.num(f, "probabilityOfPrecipitation"),
                "temperature", ResultsApi.round1(ResultsApi.num(w, "AirTemperature_C") + swing),
                "windSpeed", ResultsApi.num(w, "WindSpeed_MPS"), "windFromDirection", ResultsApi.num(f, "windFromDirection"),
                "windDirectionIconName", f.get("windDirectionIconName"));
    }
}
