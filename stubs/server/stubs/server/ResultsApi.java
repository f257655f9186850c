// Stands in for the results API server (ServerType.SIWI, app.data.season.IbuApi): seasons, event types,
// events, organisers, competitions, results/start lists, analytic results, cups and cup standings, team mates,
// athlete bios, all results, season performance and venue weather, all computed from stubs/data.
package stubs.server;

import static stubs.server.Data.iso;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ResultsApi {
    static final String[] DISCS = {"TS", "SP", "PU", "IN", "MS", "NC"};
    static final Map<String, String> DISC_NAMES = Map.of("TS", "Total Score", "SP", "Sprint", "PU", "Pursuit",
            "IN", "Individual", "MS", "Mass Start", "NC", "Nations Cup", "RL", "Relay");
    private static final Pattern CUP_ID = Pattern.compile("BT(\\d{4})SWRLCP__(S[WM])(TS|SP|PU|IN|MS|NC)", Pattern.CASE_INSENSITIVE);

    private final Data d;

    ResultsApi(Data d) {
        this.d = d;
    }

    static Router routes(Data d) {
        ResultsApi api = new ResultsApi(d);
        return new Router(true)
                .get("Seasons", r -> d.seasons)
                .get("EventTypes", r -> d.eventTypes)
                .get("Events", api::events)
                .get("Organizers", api::organizers)
                .get("Competitions", api::competitions)
                .get("Results", r -> api.raceDto2(d.race(r.q("RaceId")), r.now, false))
                .get("analyticresults", api::analytic)
                .get("Cups", api::cups)
                .get("CupResults", api::cupResults)
                .get("TeamMates", api::teamMates)
                .get("CISBios", r -> api.bios(d.athlete(r.q("IBUId")), r.now))
                .get("AllResults", api::allResults)
                .get("SeasonPerformance", api::performance)
                .get("Weather", api::weather);
    }

    /** A JSON object from key/value pairs (null values are left out when written). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> person(Data.Athlete a) {
        return m("IBUId", a.IBUId(), "Name", a.name(), "FamilyName", a.FamilyName(), "GivenName", a.GivenName(),
                "ShortName", a.shortName(), "Nat", a.Nat(), "GenderId", a.GenderId());
    }

    Map<String, Object> nationRow(String nat) {
        String n = d.nation(nat);
        return m("IBUId", "BT" + nat, "Name", n, "FamilyName", n, "GivenName", "", "ShortName", n, "Nat", nat);
    }

    // ---------------------------------------------------------------- events and races

    Object events(Router.Req req) {
        String season = req.q("SeasonId");
        String current = currentEvent(req.now);
        return d.eventsOf(season).stream().map(e -> eventDto(e, req.now, current)).toList();
    }

    /** The event running now, else the next one, else the last one. */
    String currentEvent(Instant now) {
        Data.Event next = null, last = null;
        for (Data.Event e : d.events) {
            Instant from = firstStart(e, now).truncatedTo(ChronoUnit.DAYS), to = lastStart(e, now).truncatedTo(ChronoUnit.DAYS).plus(1, ChronoUnit.DAYS);
            if (!now.isBefore(from) && now.isBefore(to)) return e.EventId();
            if (from.isAfter(now) && (next == null || from.isBefore(firstStart(next, now)))) next = e;
            if (last == null || to.isAfter(lastStart(last, now))) last = e;
        }
        return next != null ? next.EventId() : last == null ? "" : last.EventId();
    }

    Instant firstStart(Data.Event e, Instant now) {
        return e.races().stream().map(r -> d.start(r, now)).min(Comparator.naturalOrder()).orElse(now);
    }

    Instant lastStart(Data.Event e, Instant now) {
        return e.races().stream().map(r -> d.start(r, now)).max(Comparator.naturalOrder()).orElse(now);
    }

    Map<String, Object> eventDto(Data.Event e, Instant now, String currentId) {
        Data.Venue v = d.venues.get(e.OrganizerId());
        Instant first = firstStart(e, now);
        boolean done = e.races().stream().allMatch(r -> d.state(r, now) == Data.State.FINISHED);
        return m("EventId", e.EventId(), "SeasonId", e.SeasonId(), "Description", e.Description(),
                "ShortDescription", e.ShortDescription(), "EventClassificationId", e.EventClassificationId(),
                "Level", e.Level(), "EventStatusId", done ? 11 : 2, "IsCurrent", e.EventId().equals(currentId),
                "StartDate", iso(first.truncatedTo(ChronoUnit.DAYS)),
                "EndDate", iso(lastStart(e, now).truncatedTo(ChronoUnit.DAYS)),
                "FirstCompetitionDate", iso(first), "OrganizerId", e.OrganizerId(), "Location", v.Description(),
                "Nat", v.Nat(), "NatLong", d.nation(v.Nat()));
    }

    Object organizers(Router.Req req) {
        String id = req.q("OrganizerId");
        boolean future = !"false".equalsIgnoreCase(req.opt("IncludeFutureEvents"));
        boolean past = !"false".equalsIgnoreCase(req.opt("IncludePastEvents"));
        Data.Venue v = d.venues.get(id);
        if (v == null) {
            for (Data.Event e : d.events) {
                if (e.EventId().equalsIgnoreCase(id) || e.races().stream().anyMatch(r -> r.RaceId().equalsIgnoreCase(id))) {
                    v = d.venues.get(e.OrganizerId());
                }
            }
        }
        if (v == null) return List.of();
        String current = currentEvent(req.now);
        List<Object> events = new ArrayList<>();
        for (Data.Event e : d.events) {
            if (!e.OrganizerId().equals(v.OrganizerId())) continue;
            boolean over = lastStart(e, req.now).truncatedTo(ChronoUnit.DAYS).plus(1, ChronoUnit.DAYS).isBefore(req.now);
            if (over ? past : future) events.add(eventDto(e, req.now, current));
        }
        return List.of(m("OrganizerId", v.OrganizerId(), "Nat", v.Nat(), "NatLong", d.nation(v.Nat()),
                "Description", v.Description(), "Organisation", v.Organisation(), "Events", events));
    }

    Object competitions(Router.Req req) {
        String id = req.q("EventId");
        Data.Event e = d.events.stream().filter(x -> x.EventId().equalsIgnoreCase(id)).findFirst()
                .orElseThrow(() -> new Router.HttpError(404, "Unknown event " + id));
        return e.races().stream().sorted(Comparator.comparing(r -> d.start(r, req.now)))
                .map(r -> raceDto(r, req.now)).toList();
    }

    Map<String, Object> raceDto(Data.Race r, Instant now) {
        Data.State st = d.state(r, now);
        int status = switch (st) {
            case UPCOMING -> 2;
            case LIVE -> 1;
            case FINISHED -> Duration.between(d.end(r, now), now).toDays() < 3 ? 11 : 13;
        };
        return m("RaceId", r.RaceId(), "EventId", d.eventOfRace.get(r.RaceId()).EventId(), "catId", r.catId(),
                "DisciplineId", r.DisciplineId(), "ShortDescription", r.ShortDescription(), "StatusId", status,
                "StatusText", st == Data.State.UPCOMING ? "Scheduled" : st == Data.State.LIVE ? "Live" : "Official",
                "StartTime", iso(d.start(r, now)), "Location", d.venue(r).Description(), "km", r.km(),
                "StartMode", r.StartMode(), "RSC", r.RSC(), "NrLegs", r.NrLegs(), "IsLive", st == Data.State.LIVE);
    }

    /** Results (or the start list before the start, or always when liveStartList) of one race. */
    Map<String, Object> raceDto2(Data.Race r, Instant now, boolean liveStartList) {
        Data.State st = d.state(r, now);
        Sim s = d.sim(r);
        boolean startList = liveStartList || st == Data.State.UPCOMING;
        boolean published = Duration.between(now, d.start(r, now)).toHours() < 72
                && (r.qualifier() == null || d.state(d.race(r.qualifier()), now) == Data.State.FINISHED);
        List<Object> rows = !startList ? resultRows(r, s, now, st == Data.State.FINISHED ? Double.MAX_VALUE : d.elapsed(r, now))
                : liveStartList || published ? startRows(r, s, now, liveStartList) : List.of();
        Data.Event e = d.eventOfRace.get(r.RaceId());
        return m("IsStartList", startList, "IsResult", !startList, "RaceId", r.RaceId(), "Competition", raceDto(r, now),
                "SportEvt", m("EventId", e.EventId(), "OrganizerId", e.OrganizerId(), "Description", e.Description(),
                        "ShortDescription", e.ShortDescription(), "SeasonId", e.SeasonId()),
                "Results", rows);
    }

    private Map<String, Object> startFields(Data.Race r, Sim s, Sim.Run run, int order, Instant now, Map<String, String> colors) {
        Map<String, Object> row = person(run.a);
        Instant start = d.start(r, now);
        row.put("Bib", run.bibText());
        row.put("StartOrder", order);
        row.put("IsTeam", false);
        if (!Double.isNaN(run.start) && (run.team == null || run.leg == 1)) {
            row.put("StartTime", iso(start.plusMillis((long) (run.start * 1000))));
            if (s.interval) row.put("StartInfo", Data.ISO.format(start.plusMillis((long) (run.start * 1000))).substring(11, 19));
            if (r.qualifier() != null) row.put("StartInfo", (run.start == 0 ? "" : "+") + Sim.minSec(run.start));
        }
        if (colors.containsKey(run.a.IBUId())) row.put("BibColor", colors.get(run.a.IBUId()));
        return row;
    }

    List<Object> startRows(Data.Race r, Sim s, Instant now, boolean live) {
        List<Object> rows = new ArrayList<>();
        Map<String, String> colors = bibColors(r, now);
        if (s.relay) {
            for (Sim.Team t : s.teams) {
                Map<String, Object> row = nationRow(t.nat);
                row.putAll(m("IsTeam", true, "Bib", String.valueOf(t.bib), "StartOrder", t.bib, "StartTime", iso(d.start(r, now))));
                rows.add(row);
                for (Sim.Run run : t.legs) {
                    Map<String, Object> leg = startFields(r, s, run, t.bib, now, colors);
                    leg.put("Leg", run.leg);
                    if (live) leg.put("Bib", String.valueOf(t.bib));
                    rows.add(leg);
                }
            }
        } else {
            int order = 0;
            for (Sim.Run run : s.runs) {
                if (Double.isNaN(run.start)) continue;
                rows.add(startFields(r, s, run, ++order, now, colors));
            }
        }
        return rows;
    }

    static String shootings(Sim.Pass p, boolean spares) {
        if (p == null) return null;
        int n = 0;
        StringJoiner j = new StringJoiner(spares ? " " : "+");
        for (int i = 0; i < p.stageMisses().length; i++) {
            if (p.shots() == 0 || n >= countStages(p)) break;
            j.add(spares ? p.stageMisses()[i] + "+" + p.stageSpares()[i] : String.valueOf(p.stageMisses()[i]));
            n++;
        }
        return n == 0 ? null : j.toString();
    }

    /** Range stages completed at a passage (a range entry does not count its own stage). */
    private static int countStages(Sim.Pass p) {
        int stages = p.pt().loop();
        if (p.pt().type().equals("INTERMEDIATE") || p.pt().type().equals("RANGE_ENTER")) stages--;
        return Math.min(stages, p.stageMisses().length);
    }

    List<Object> resultRows(Data.Race r, Sim s, Instant now, double at) {
        boolean finished = at == Double.MAX_VALUE;
        Data.Event ev = d.eventOfRace.get(r.RaceId());
        List<Sim.Run> ranked = s.ranked(at);
        double best = ranked.isEmpty() ? 0 : s.net(ranked.get(0), at);
        Map<String, String> colors = bibColors(r, now);
        List<Object> rows = new ArrayList<>();
        if (s.relay) {
            List<Sim.Team> teams = new ArrayList<>();
            ranked.forEach(run -> teams.add(run.team));
            s.teams.stream().filter(t -> !teams.contains(t)).forEach(teams::add);
            int order = 0;
            for (Sim.Team t : teams) {
                order++;
                Sim.Run lastLeg = t.lastLeg();
                Map<String, Object> row = nationRow(t.nat);
                row.putAll(m("IsTeam", true, "Bib", String.valueOf(t.bib), "StartOrder", t.bib, "ResultOrder", order,
                        "StartTime", iso(d.start(r, now))));
                int pen = 0, spare = 0;
                StringJoiner shots = new StringJoiner(" ");
                for (Sim.Run leg : t.legs) {
                    Sim.Pass p = leg.last(at);
                    if (p == null) continue;
                    pen += p.misses();
                    spare += p.spares();
                    String sh = shootings(p, true);
                    if (sh != null) shots.add(sh);
                }
                row.put("ShootingTotal", pen + "+" + spare);
                if (shots.length() > 0) row.put("Shootings", shots.toString());
                if (lastLeg.finish(at) != null) {
                    double net = s.net(lastLeg, at);
                    row.putAll(m("Rank", String.valueOf(s.rank(lastLeg, at)), "Result", Sim.time(net),
                            "TotalTime", Sim.time(net), "Behind", Sim.behind(net - best)));
                } else if (finished) {
                    row.putAll(m("Result", "DNF", "IRM", "DNF"));
                }
                rows.add(row);
                for (Sim.Run leg : t.legs) {
                    Map<String, Object> lr = startFields(r, s, leg, t.bib, now, colors);
                    lr.putAll(m("Leg", leg.leg, "ResultOrder", order, "Bib", String.valueOf(t.bib))); // the team's bib: the list shows it with the leg
                    Sim.Pass p = leg.last(at), f = leg.finish(at);
                    lr.put("Shootings", shootings(p, true));
                    if (p != null) lr.put("ShootingTotal", p.misses() + "+" + p.spares());
                    if (f != null) lr.putAll(m("TotalTime", Sim.time(f.t() - leg.start), "Result", Sim.time(f.t() - leg.start),
                            "RunTime", Sim.time(leg.skiTime())));
                    rows.add(lr);
                }
            }
            return rows;
        }
        List<Sim.Run> order = new ArrayList<>(ranked);
        s.runs.stream().filter(x -> !order.contains(x)).forEach(order::add);
        int i = 0;
        for (Sim.Run run : order) {
            Map<String, Object> row = startFields(r, s, run, s.runs.indexOf(run) + 1, now, colors);
            row.put("ResultOrder", ++i);
            Sim.Pass last = run.last(at), f = run.finish(at);
            row.put("Shootings", shootings(last, false));
            if (last != null) row.put("ShootingTotal", String.valueOf(last.misses()));
            if (f != null) {
                double net = s.net(run, at);
                int rank = s.rank(run, at);
                row.putAll(m("Rank", String.valueOf(rank), "Result", Sim.time(net), "TotalTime", Sim.time(net),
                        "Behind", Sim.behind(net - best), "RunTime", Sim.time(run.skiTime())));
                if (finished && ev.worldCup() && rank <= Data.WC_POINTS.length) row.put("WC", String.valueOf(Data.WC_POINTS[rank - 1]));
            } else if (run.irm != null && (finished || Double.isNaN(run.start) || "DNS".equals(run.irm))) {
                row.putAll(m("Result", run.irm, "IRM", run.irm));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Bib colours at a World Cup race: yellow = overall leader, red = discipline leader, blue = under-25 leader. */
    Map<String, String> bibColors(Data.Race r, Instant now) {
        Map<String, String> colors = new HashMap<>();
        Data.Event ev = d.eventOfRace.get(r.RaceId());
        if (!ev.worldCup() || r.catId().equals("MX")) return colors;
        Instant cutoff = d.start(r, now);
        Map<String, Integer> ts = d.cupScores(ev.SeasonId(), r.catId(), "TS", cutoff, now);
        leader(ts, id -> true).ifPresent(id -> colors.merge(id, "Yellow", (a, b) -> a + " " + b));
        if (!r.relay()) {
            leader(d.cupScores(ev.SeasonId(), r.catId(), r.DisciplineId(), cutoff, now), id -> true)
                    .ifPresent(id -> colors.merge(id, "Red", (a, b) -> a + " " + b));
        }
        leader(ts, id -> Data.under25(d.athletes.get(id), ev.SeasonId()))
                .ifPresent(id -> colors.merge(id, "Blue", (a, b) -> a + " " + b));
        return colors;
    }

    private static java.util.Optional<String> leader(Map<String, Integer> scores, java.util.function.Predicate<String> ok) {
        return scores.entrySet().stream().filter(e -> ok.test(e.getKey()))
                .max(Map.Entry.<String, Integer>comparingByValue().thenComparing(Map.Entry.comparingByKey(Comparator.reverseOrder())))
                .map(Map.Entry::getKey);
    }

    Object analytic(Router.Req req) {
        Data.Race r = d.race(req.q("RaceId"));
        String type = req.q("TypeId").toUpperCase(Locale.ROOT);
        if (!type.equals("CRST") && !type.equals("STTM")) throw new Router.HttpError(400, "Unknown TypeId " + type);
        Sim s = d.sim(r);
        Data.State st = d.state(r, req.now);
        double at = st == Data.State.FINISHED ? Double.MAX_VALUE : d.elapsed(r, req.now);
        Map<Sim.Run, Double> values = new IdentityHashMap<>();
        for (Sim.Run run : s.runs) {
            if (run.finish(at) == null) continue;
            double v = 0;
            if (type.equals("CRST")) v = run.skiTime();
            else for (double x : run.e.range()) v += x;
            values.put(run, v);
        }
        List<Sim.Run> order = new ArrayList<>(values.keySet());
        order.sort(Comparator.comparingDouble(values::get));
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            Sim.Run run = order.get(i);
            double v = values.get(run);
            int rank = 1 + (int) order.stream().filter(x -> values.get(x) < v).count();
            Map<String, Object> row = person(run.a);
            row.putAll(m("Bib", run.bibText(), "IsTeam", false, "Rank", String.valueOf(rank), "ResultOrder", i + 1,
                    "Result", Sim.time(v), "TotalTime", Sim.time(v), "Behind", Sim.behind(v - values.get(order.get(0))),
                    "SortValue", Math.round(v * 1000)));
            if (s.relay) row.put("Leg", run.leg);
            rows.add(row);
        }
        return m("IsStartList", false, "IsResult", !rows.isEmpty(), "RaceId", r.RaceId(), "TypeId", type,
                "Competition", raceDto(r, req.now), "SportEvt", m("OrganizerId", d.venue(r).OrganizerId()), "Results", rows);
    }

    // ---------------------------------------------------------------- cups

    Object cups(Router.Req req) {
        String season = req.q("SeasonId");
        List<Object> cups = new ArrayList<>();
        for (String cat : new String[] {"SW", "SM"}) {
            for (String disc : DISCS) {
                if (d.cupRaces(season, cat, disc).isEmpty()) continue;
                cups.add(m("CupId", Data.cupId(season, cat, disc), "Description", cupName(cat, disc), "CatId", cat,
                        "DisciplineId", disc, "Level", 1, "SeasonId", season));
            }
        }
        return cups;
    }

    static String cupName(String cat, String disc) {
        return (disc.equals("NC") ? "Nations Cup" : "World Cup " + DISC_NAMES.get(disc)) + (cat.equals("SW") ? " Women" : " Men");
    }

    Object cupResults(Router.Req req) {
        String id = req.q("CupId");
        Matcher mt = CUP_ID.matcher(id);
        if (!mt.matches()) throw new Router.HttpError(404, "Unknown cup " + id);
        String season = mt.group(1), cat = mt.group(2).toUpperCase(Locale.ROOT), disc = mt.group(3).toUpperCase(Locale.ROOT);
        List<Data.Race> races = d.cupRaces(season, cat, disc);
        if (races.isEmpty()) throw new Router.HttpError(404, "Unknown cup " + id);
        Map<String, Integer> scores = d.cupScores(season, cat, disc, req.now, req.now);
        List<Object> rows = new ArrayList<>();
        Data.ranks(scores).forEach((key, rank) -> {
            Map<String, Object> row = disc.equals("NC") ? nationRow(key) : person(d.athletes.get(key));
            row.putAll(m("Rank", String.valueOf(rank), "Score", String.valueOf(scores.get(key))));
            rows.add(row);
        });
        long done = races.stream().filter(r -> d.state(r, req.now) == Data.State.FINISHED).count();
        return m("CupId", Data.cupId(season, cat, disc), "CupName", cupName(cat, disc),
                "CupShortName", (disc.equals("NC") ? "NC" : "WC " + disc) + " " + cat,
                "CupInfo", "after " + done + " of " + races.size() + " races", "TotalRaces", races.size(),
                "RaceCount", (int) done, "Rows", rows);
    }

    Object teamMates(Router.Req req) {
        String nf = req.q("NF").toUpperCase(Locale.ROOT);
        String season = d.currentSeason().SeasonId();
        Map<String, Integer> w = Data.ranks(d.cupScores(season, "SW", "TS", req.now, req.now));
        Map<String, Integer> men = Data.ranks(d.cupScores(season, "SM", "TS", req.now, req.now));
        Map<String, Object> groups = m("WC", new ArrayList<>(), "IC", new ArrayList<>(), "JC", new ArrayList<>());
        for (Data.Athlete a : d.athletes.values()) {
            if (!a.Nat().equals(nf)) continue;
            int rank = (a.GenderId().equals("W") ? w : men).getOrDefault(a.IBUId(), 0);
            for (String g : a.Groups()) {
                @SuppressWarnings("unchecked") List<Object> list = (List<Object>) groups.get(g);
                if (list != null) list.add(m("IBUId", a.IBUId(), "FamilyName", a.FamilyName(), "GivenName", a.GivenName(),
                        "ShortName", a.shortName(), "GenderId", a.GenderId(), "Nat", a.Nat(), "Rank", rank));
            }
        }
        return groups;
    }

    // ---------------------------------------------------------------- athletes

    /** One finished start of an athlete (a relay leg counts with its team's rank). */
    record Start(Data.Race race, Data.Event event, Sim sim, Sim.Run run, Instant start) {
        String rankText() {
            Sim.Run ranked = run.team != null ? run.team.lastLeg() : run;
            return ranked.finish(Double.MAX_VALUE) != null ? String.valueOf(sim.rank(ranked, Double.MAX_VALUE))
                    : run.irm != null ? run.irm : "DNF";
        }

        int rank() {
            try {
                return Integer.parseInt(rankText());
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        }

        boolean individual() { return run.team == null; }
    }

    List<Start> starts(Data.Athlete a, Instant now) {
        List<Start> list = new ArrayList<>();
        for (Data.Race r : d.racesByStart(now)) {
            if (d.state(r, now) != Data.State.FINISHED) continue;
            Sim s = d.sim(r);
            for (Sim.Run run : s.runs) {
                if (run.a == a && !(Double.isNaN(run.start) && run.team == null)) {
                    list.add(0, new Start(r, d.eventOfRace.get(r.RaceId()), s, run, d.start(r, now)));
                }
            }
        }
        return list;
    }

    Map<String, Object> raceRecord(Start st) {
        return m("RaceId", st.race.RaceId(), "SeasonId", st.event.SeasonId(), "Season", Data.shortSeason(st.event.SeasonId()),
                "Comp", st.race.DisciplineId(), "Level", st.event.level(), "Place", d.venue(st.race).Description(),
                "Rank", st.rankText(), "Shootings", shootings(st.run.last(Double.MAX_VALUE), false),
                "Description", st.race.ShortDescription(), "StartTime", iso(st.start), "Nat", st.run.nat);
    }

    Object allResults(Router.Req req) {
        Data.Athlete a = d.athlete(req.q("IBUId"));
        return m("IBUId", a.IBUId(), "Results", starts(a, req.now).stream().map(this::raceRecord).toList());
    }

    /** Per-race shooting percentages and skiing gap per km for finished individual starts. */
    Map<String, Object> performanceOf(Start st) {
        Sim.Run run = st.run;
        if (!st.individual() || run.finish(Double.MAX_VALUE) == null) return null;
        int[] hits = new int[2], shots = new int[2];
        for (int i = 0; i < run.e.shots().length; i++) {
            int k = st.sim.stages.charAt(i % st.sim.stages.length()) == 'P' ? 0 : 1;
            String s = run.e.shots()[i].substring(0, Math.min(5, run.e.shots()[i].length()));
            shots[k] += s.length();
            hits[k] += (int) s.chars().filter(c -> c == '1').count();
        }
        double bestSki = st.sim.ranked(Double.MAX_VALUE).stream().mapToDouble(Sim.Run::skiTime).min().orElse(run.skiTime());
        double km = Sim.legKm(st.race.km(), 1)[0];
        return m("RaceId", st.race.RaceId(), "Date", Data.LOCAL.format(st.start), "Comp", st.race.DisciplineId(),
                "Rank", st.rankText(),
                "ShootingPronePercentAvg", shots[0] == 0 ? null : Math.round(100f * hits[0] / shots[0]),
                "ShootingStandingPercentAvg", shots[1] == 0 ? null : Math.round(100f * hits[1] / shots[1]),
                "SkiingBehindKmAvg", String.format(Locale.ROOT, "%.1f", (run.skiTime() - bestSki) / km));
    }

    Object performance(Router.Req req) {
        String season = req.q("SeasonId");
        Data.Athlete a = d.athlete(req.q("IBUId"));
        List<Object> list = new ArrayList<>();
        List<Start> starts = starts(a, req.now);
        for (int i = starts.size() - 1; i >= 0; i--) {
            Start st = starts.get(i);
            Map<String, Object> p = st.event.SeasonId().equals(season) ? performanceOf(st) : null;
            if (p != null) list.add(p);
        }
        return m("SeasonId", season, "IBUId", a.IBUId(), "Performances", list);
    }

    Map<String, Object> bios(Data.Athlete a, Instant now) {
        List<Start> starts = starts(a, now);
        Map<String, Integer> podiums = new LinkedHashMap<>(a.Podiums());
        int wcStarts = a.CareerStarts(), gold = 0;
        for (Start st : starts) {
            if (!st.individual()) continue;
            if (st.event.worldCup() && !st.run.passes.isEmpty()) wcStarts++;
            int rank = st.rank();
            if (rank <= 3) podiums.merge(st.event.level() + "_O_P_" + "GSB".charAt(rank - 1), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : podiums.entrySet()) if (e.getKey().endsWith("_G")) gold += e.getValue();
        podiums.put("ALL_I_P_G", gold);
        int wcPodiums = podiums.get("WC_O_P_G") + podiums.get("WC_O_P_S") + podiums.get("WC_O_P_B");

        // Season lines: World Cup ranks per season, and shooting/skiing statistics per season.
        List<Object> wc = new ArrayList<>();
        List<String> statSeasons = new ArrayList<>(), ski = new ArrayList<>(), standing = new ArrayList<>(), prone = new ArrayList<>();
        // Newest season first, as the profile reads them (its first season is the current one).
        List<String> seasonIds = d.seasons.stream().map(Data.Season::SeasonId).sorted(Comparator.reverseOrder()).toList();
        String cat = "S" + a.GenderId();
        for (String season : seasonIds) {
            Map<String, Object> line = m("SeasonId", season, "Year", Data.shortSeason(season));
            String[][] keys = {{"TS", "Tot"}, {"SP", "Spr"}, {"PU", "Pur"}, {"IN", "Ind"}, {"MS", "Mas"}};
            for (String[] k : keys) {
                Map<String, Integer> scores = d.cupScores(season, cat, k[0], now, now);
                Integer rank = Data.ranks(scores).get(a.IBUId());
                if (rank == null) continue;
                line.put(k[1], String.valueOf(rank));
                if (k[0].equals("TS")) line.putAll(m("Tot_Id", Data.cupId(season, cat, "TS"), "Tot_Score", String.valueOf(scores.get(a.IBUId()))));
            }
            if (line.containsKey("Tot")) wc.add(line);
            double behind = 0;
            int n = 0;
            long p = 0, s = 0, pn = 0, sn = 0;
            for (Start st : starts) {
                Map<String, Object> perf = st.event.SeasonId().equals(season) ? performanceOf(st) : null;
                if (perf == null) continue;
                n++;
                behind += Double.parseDouble((String) perf.get("SkiingBehindKmAvg"));
                if (perf.get("ShootingPronePercentAvg") != null) { p += (Integer) perf.get("ShootingPronePercentAvg"); pn++; }
                if (perf.get("ShootingStandingPercentAvg") != null) { s += (Integer) perf.get("ShootingStandingPercentAvg"); sn++; }
            }
            if (n == 0) continue;
            statSeasons.add(Data.shortSeason(season));
            ski.add(String.format(Locale.ROOT, "%.1f", behind / n));
            prone.add(pn == 0 ? "" : Math.round((double) p / pn) + "%");
            standing.add(sn == 0 ? "" : Math.round((double) s / sn) + "%");
        }
        List<Object> equipment = new ArrayList<>();
        String[][] types = {{"EIAM", "Ammunition"}, {"EISK", "Skis"}, {"EIBO", "Ski boots"}, {"EIPO", "Ski poles"},
                {"EIRS", "Race suit"}, {"EIRI", "Rifle"}, {"EIPS", "Personal sponsor"}};
        for (String[] t : types) {
            String v = a.Equipment().get(t[0]);
            if (v != null) equipment.add(m("Id", t[0], "Description", t[1], "Value", v));
        }
        LocalDate born = LocalDate.parse(a.Birthdate());
        Map<String, Object> dto = person(a);
        dto.putAll(m("NatLong", d.nation(a.Nat()), "Birthdate", a.Birthdate() + "T00:00:00",
                "Age", String.valueOf(Period.between(born, LocalDate.ofInstant(now, ZoneOffset.UTC)).getYears()),
                "Club", a.Club(), "Birthplace", a.Birthplace(), "Residence", a.Residence(), "Height", a.Height(),
                "Photo", a.Photo(), "Podiums", podiums, "WC", wc, "IC", List.of(), "JC", List.of(), "WCH", List.of(), "OWG", List.of(),
                "StatSeasons", statSeasons, "StatSkiKMB", ski, "StatShootingStanding", standing, "StatShootingProne", prone,
                "Stats", List.of(m("Id", "WCS", "Description", "WC Starts", "Value", String.valueOf(wcStarts)),
                        m("Id", "WCW", "Description", "WC Wins", "Value", String.valueOf(podiums.get("WC_O_P_G"))),
                        m("Id", "WCP", "Description", "WC Podiums", "Value", String.valueOf(wcPodiums))),
                "Sport", List.of(m("Id", "DEBUT", "Description", "WC debut", "Value", a.WcDebut()),
                        m("Id", "CLUB", "Description", "Club", "Value", a.Club()),
                        m("Id", "BIRTHPLACE", "Description", "Birthplace", "Value", a.Birthplace()),
                        m("Id", "RESIDENCE", "Description", "Residence", "Value", a.Residence()),
                        m("Id", "HEIGHT", "Description", "Height", "Value", a.Height())),
                "Equipment", equipment, "Badges", a.Badges(),
                "Recent", starts.stream().limit(10).map(this::raceRecord).toList()));
        return dto;
    }

    // ---------------------------------------------------------------- weather

    /** Venue weather at the race's start hour: the venue's values plus a small diurnal swing. */
    Object weather(Router.Req req) {
        Data.Race r = d.race(req.q("RaceId"));
        Data.Venue v = d.venue(r);
        Map<String, Object> w = v.weather();
        int hour = d.start(r, req.now).atZone(ZoneOffset.UTC).getHour();
        double swing = 2.5 * Math.sin((hour - 9) / 24.0 * 2 * Math.PI);
        double air = round1(num(w, "AirTemperature_C") + swing), snow = round1(num(w, "SnowTemperature_C") + swing / 2);
        double wind = round1(num(w, "WindSpeed_MPS") * (1 + 0.2 * Math.cos(hour / 24.0 * 2 * Math.PI)));
        return m("AirTemperatureDec_C", air, "AirTemperature_C", Math.round(air), "SnowTemperatureDec_C", snow,
                "SnowTemperature_C", Math.round(snow), "Humidity", num(w, "Humidity"), "HPA", num(w, "HPA"),
                "WindSpeed_MPS", wind, "WindSpeed_KMH", round1(wind * 3.6), "WindDirection", w.get("WindDirection"),
                "WeatherCode", w.get("WeatherCode"), "WeatherCondition", w.get("WeatherCondition"),
                "SnowCondition", w.get("SnowCondition"), "LocationName", v.Description(), "Organizer", v.Description(),
                "OrganizerId", v.OrganizerId(), "OrganizerOrganisation", v.Organisation(), "RaceId", r.RaceId());
    }

    static double num(Map<String, Object> m, String key) {
        Object o = m.get(key);
        return o instanceof Number n ? n.doubleValue() : 0;
    }

    static double round1(double x) {
        return Math.round(x * 10) / 10.0;
    }
}
