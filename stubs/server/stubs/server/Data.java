// Stands in for the databases behind the app's REST servers: loads stubs/data/rest/*.json (seasons, event types,
// nations, venues/organisers, athletes, events with their races, race entries with ski/range times and shots,
// editorial content; see stubs/data/rest/README.md), holds the clock that anchors the current season and the
// live race to "now", and computes cup standings from the simulated race results.
package stubs.server;

import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    record Season(String SeasonId, String Description, boolean IsCurrent, boolean IsCurrentResults,
                  boolean IsCurrentScheduled, int SortOrder) {}

    record Level2(String Id, String Description, int Level) {}

    record Venue(String OrganizerId, String Description, String Nat, String Organisation,
                 Map<String, Object> weather, Map<String, Object> forecast) {}

    record Athlete(String IBUId, String GivenName, String FamilyName, String Nat, String GenderId, String Birthdate,
                   String Birthplace, String Club, String Residence, String Height, String WcDebut, int CareerStarts,
                   Map<String, Integer> Podiums, List<String> Groups, Map<String, String> Equipment,
                   List<Map<String, String>> Badges, String Photo) {
        String name() { return GivenName + " " + FamilyName.toUpperCase(java.util.Locale.ROOT); }
        String shortName() { return FamilyName + " " + GivenName.charAt(0) + "."; }
    }

    /** A race: start is absolute (ISO) or rel minutes relative to the live race (see start()); qualifier feeds a pursuit. */
    record Race(String RaceId, String catId, String DisciplineId, String ShortDescription, String km, String StartMode,
                int NrLegs, String RSC, Integer rel, String start, String qualifier) {
        boolean relay() { return "RL".equals(DisciplineId); }
    }

    record Event(String EventId, String SeasonId, String OrganizerId, String Description, String ShortDescription,
                 String EventClassificationId, int Level, List<Race> races) {
        /** "WC", "OWG", "WCH" or "IC" from the classification id. */
        String level() {
            String c = EventClassificationId;
            return c.endsWith("OG") ? "OWG" : c.endsWith("CH") ? "WCH" : Level == 1 ? "WC" : "IC";
        }
        boolean worldCup() { return EventClassificationId.equals("BTSWRLCP"); }
    }

    /**
     * One start: an athlete (seconds per ski loop, optional seconds from loop start to its intermediate "mid"
     * (default half the loop), seconds per range visit, shots per stage "1"=hit "0"=miss, spares included) or a
     * relay team (Nat, Bib, legs).
     */
    record Entry(String IBUId, Integer Bib, double[] ski, double[] mid, double[] range, String[] shots, String irm,
                 String Nat, List<Entry> legs) {}

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    /** The app's LocalDateTimeWrapper pattern (yyyy-M-d'T'HH:mm:ss), written zero-padded. */
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    static final int[] WC_POINTS = {90, 75, 60, 50, 45, 40, 36, 34, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21,
            20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

    final List<Season> seasons;
    final List<Level2> eventTypes;
    final Map<String, String> nations;
    final Map<String, Venue> venues = new LinkedHashMap<>();
    final Map<String, Athlete> athletes = new LinkedHashMap<>();
    final List<Event> events;
    final Map<String, List<Entry>> entries;
    final Map<String, Object> content;
    final Map<String, Race> races = new LinkedHashMap<>();
    final Map<String, Event> eventOfRace = new HashMap<>();
    private final Map<String, Sim> sims = new HashMap<>();
    private final Instant origin;
    private final long cycleSeconds;

    private Data(Path dir) {
        seasons = read(dir, "seasons.json", new TypeToken<List<Season>>() {}.getType());
        eventTypes = read(dir, "event_types.json", new TypeToken<List<Level2>>() {}.getType());
        nations = read(dir, "nations.json", new TypeToken<Map<String, String>>() {}.getType());
        List<Venue> vs = read(dir, "venues.json", new TypeToken<List<Venue>>() {}.getType());
        vs.forEach(v -> venues.put(v.OrganizerId(), v));
        List<Athlete> as = read(dir, "athletes.json", new TypeToken<List<Athlete>>() {}.getType());
        as.forEach(a -> athletes.put(a.IBUId(), a));
        events = read(dir, "events.json", new TypeToken<List<Event>>() {}.getType());
        entries = read(dir, "results.json", new TypeToken<Map<String, List<Entry>>>() {}.getType());
        content = read(dir, "content.json", new TypeToken<Map<String, Object>>() {}.getType());
        for (Event e : events) {
            for (Race r : e.races()) {
                races.put(r.RaceId(), r);
                eventOfRace.put(r.RaceId(), e);
            }
        }
        long liveMinutes = Long.getLong("stubs.live.minutes", 20);
        cycleSeconds = 60 * Long.getLong("stubs.live.cycle", 40);
        origin = now().truncatedTo(ChronoUnit.MINUTES).minusSeconds(60 * liveMinutes);
    }

    static Data load() {
        String prop = System.getProperty("stubs.data");
        Path dir = prop != null ? Paths.get(prop) : null;
        for (Path p = Paths.get("").toAbsolutePath(); dir == null && p != null; p = p.getParent()) {
            if (Files.isRegularFile(p.resolve("stubs/data/rest/events.json"))) dir = p.resolve("stubs/data/rest");
        }
        if (dir == null) throw new IllegalStateException("stubs/data/rest not found; set -Dstubs.data=<dir>");
        return new Data(dir);
    }

    private static <T> T read(Path dir, String name, Type type) {
        try {
            return StubServers.GSON.fromJson(Files.readString(dir.resolve(name), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- clock

    static Instant now() {
        String fixed = System.getProperty("stubs.now");
        return fixed != null ? Instant.parse(fixed) : Instant.now();
    }

    /** Start of the live race: origin, moved on by whole cycles so that it always lies in the last cycle. */
    Instant anchor(Instant now) {
        if (cycleSeconds <= 0) return origin;
        long k = Math.floorDiv(Duration.between(origin, now).getSeconds(), cycleSeconds);
        return origin.plusSeconds(k * cycleSeconds);
    }

    /**
     * Absolute start, or for the current season: the live race (rel 0) at the anchor, every other race on the
     * anchor's UTC day plus whole days of rel at 11:30 UTC plus the remaining minutes of rel.
     */
    Instant start(Race r, Instant now) {
        if (r.start() != null) return Instant.parse(r.start());
        if (r.rel() == 0) return anchor(now);
        Instant day = anchor(now).truncatedTo(ChronoUnit.DAYS).plus(Math.floorDiv(r.rel(), 1440), ChronoUnit.DAYS);
        return day.plusSeconds(60L * (11 * 60 + 30 + Math.floorMod(r.rel(), 1440)));
    }

    /** Seconds since the race's start (negative before it). */
    double elapsed(Race r, Instant now) {
        return Duration.between(start(r, now), now).toMillis() / 1000.0;
    }

    enum State { UPCOMING, LIVE, FINISHED }

    State state(Race r, Instant now) {
        double e = elapsed(r, now);
        return e < 0 ? State.UPCOMING : e <= sim(r).duration ? State.LIVE : State.FINISHED;
    }

    Instant end(Race r, Instant now) {
        return start(r, now).plusMillis((long) (sim(r).duration * 1000));
    }

    // ---------------------------------------------------------------- lookups

    synchronized Sim sim(Race r) {
        Sim s = sims.get(r.RaceId());
        if (s == null) {
            Sim q = r.qualifier() != null ? sim(race(r.qualifier())) : null;
            s = new Sim(this, r, entries.getOrDefault(r.RaceId(), List.of()), q);
            sims.put(r.RaceId(), s);
        }
        return s;
    }

    Race race(String id) {
        Race r = races.get(id);
        if (r == null) throw new Router.HttpError(404, "Unknown race " + id);
        return r;
    }

    /** A race by RaceId or by its live document code (RSC), case-insensitively. */
    Race raceByCode(String code) {
        for (Race r : races.values()) {
            if (r.RaceId().equalsIgnoreCase(code) || r.RSC().equalsIgnoreCase(code)) return r;
        }
        throw new Router.HttpError(404, "Unknown race or document code " + code);
    }

    Athlete athlete(String ibuId) {
        Athlete a = athletes.get(ibuId);
        if (a == null) throw new Router.HttpError(404, "Unknown athlete " + ibuId);
        return a;
    }

    Venue venue(Race r) {
        return venues.get(eventOfRace.get(r.RaceId()).OrganizerId());
    }

    String nation(String nat) {
        return nations.getOrDefault(nat, nat);
    }

    /** "2627" -> "26/27". */
    static String shortSeason(String seasonId) {
        return seasonId.substring(0, 2) + "/" + seasonId.substring(2);
    }

    List<Event> eventsOf(String seasonId) {
        return events.stream().filter(e -> e.SeasonId().equals(seasonId)).toList();
    }

    Season currentSeason() {
        return seasons.stream().filter(Season::IsCurrent).findFirst().orElse(seasons.get(0));
    }

    /** All races in start order. */
    List<Race> racesByStart(Instant now) {
        List<Race> list = new ArrayList<>(races.values());
        list.sort(Comparator.comparing(r -> start(r, now)));
        return list;
    }

    // ---------------------------------------------------------------- cups

    /**
     * World Cup points per athlete (or per nation for "NC": best three athletes of each nation per race) from
     * the individual World Cup races of a season and category that ended before the cutoff.
     */
    Map<String, Integer> cupScores(String seasonId, String cat, String disc, Instant cutoff, Instant now) {
        Map<String, Integer> score = new HashMap<>();
        for (Race r : cupRaces(seasonId, cat, disc)) {
            Instant end = end(r, now);
            if (end.isAfter(cutoff) || end.isAfter(now)) continue;
            Map<String, Integer> nationCount = new HashMap<>();
            for (Sim.Run run : sim(r).ranked(Double.MAX_VALUE)) {
                int rank = sim(r).rank(run, Double.MAX_VALUE);
                int pts = rank <= WC_POINTS.length ? WC_POINTS[rank - 1] : 0;
                if (disc.equals("NC")) {
                    if (nationCount.merge(run.nat, 1, Integer::sum) <= 3) score.merge(run.nat, pts, Integer::sum);
                } else if (pts > 0) {
                    score.merge(run.a.IBUId(), pts, Integer::sum);
                }
            }
        }
        return score;
    }

    /** The races counting for a cup: individual World Cup races of the season/category (all for TS and NC). */
    List<Race> cupRaces(String seasonId, String cat, String disc) {
        List<Race> list = new ArrayList<>();
        for (Event e : eventsOf(seasonId)) {
            if (!e.worldCup()) continue;
            for (Race r : e.races()) {
                if (r.catId().equals(cat) && !r.relay()
                        && (disc.equals("TS") || disc.equals("NC") || disc.equals(r.DisciplineId()))) list.add(r);
            }
        }
        return list;
    }

    /** Ids ranked by score (ties share a rank): id -> rank. */
    static Map<String, Integer> ranks(Map<String, Integer> scores) {
        Map<String, Integer> ranks = new LinkedHashMap<>();
        scores.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .forEach(en -> ranks.put(en.getKey(), 1 + (int) scores.values().stream().filter(v -> v > en.getValue()).count()));
        return ranks;
    }

    static String cupId(String seasonId, String cat, String disc) {
        return "BT" + seasonId + "SWRLCP__" + cat + disc;
    }

    /** True when the athlete is under 25 on 1 November of the season's first year (the blue bib). */
    static boolean under25(Athlete a, String seasonId) {
        LocalDate seasonStart = LocalDate.of(2000 + Integer.parseInt(seasonId.substring(0, 2)), 11, 1);
        return LocalDate.parse(a.Birthdate()).plusYears(25).isAfter(seasonStart);
    }

    static String iso(Instant t) {
        return ISO.format(t);
    }
}
