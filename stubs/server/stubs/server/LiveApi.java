// Stands in for the live data part of the project API (app.live2.LiveDataApi): competition config, participant
// document, pulse (latest live events), ranking at a course point, one participant's details and the start
// list, read from the race simulation at the moment of the request. competitionCode is echoed; the race is found
// by its document code (RSC, equal to the RaceId here). Conventions shared with the live-relay stand-in
// (stubs/data/live/README.md): athlete code = the athlete id (IBUId); point keys START, I1, I2 (range in), R1 (range out), I3, ...,
// FIN (relay legs: Lg<k>.I1 ... Lg<k>.EX); shooting positions S1, S2, ...; leaderboard rows a, b, d = name,
// r = rank, t = time or behind, m = hits per stage, q = misses per stage; intermediate events d = p = point,
// e = name, f = rank, m = [ms from own start], r = misses, s = shots, u = finished.
package stubs.server;

import static stubs.server.ResultsApi.m;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi {
    private final Data d;

    private LiveApi(Data d) {
        this.d = d;
    }

    static void routes(Router router, Data d, ResultsApi results) {
        LiveApi api = new LiveApi(d);
        router.get("live/v1/data/config/{code}/{doc}", api::config)
                .get("live/v1/data/participants/{code}/{doc}", api::participants)
                .get("live/v1/data/participants/{code}/{doc}/{bib}", api::participant)
                .get("live/v1/data/ranking/{code}/{doc}/{pos}", api::ranking)
                .get("live/v1/data/pulse/{code}/{doc}", api::pulse)
                .get("live/v1/data/start-list/{code}/{doc}", r -> results.raceDto2(d.raceByCode(r.p("doc")), r.now, true));
    }

    Object config(Router.Req req) {
        Data.Race r = d.raceByCode(req.p("doc"));
        Sim s = d.sim(r);
        List<Object> points = new ArrayList<>(), shooting = new ArrayList<>();
        for (Sim.Point p : s.points) {
            points.add(m("type", p.type(), "position", p.pos(), "shootingPosition", p.shooting(), "leg", p.leg(),
                    "loop", p.loop(), "meters", p.meters(), "order", p.order(), "distance", p.meters(), "lap", p.loop(),
                    "label", p.label()));
            if (p.type().equals("RANGE_ENTER")) {
                shooting.add(m("position", p.shooting(), "type", p.stage().equals("P") ? "PRONE" : "STANDING",
                        "leg", p.leg(), "lap", p.loop(), "label", p.label()));
            }
        }
        return m("competitionCode", req.p("code"), "documentCode", r.RSC(), "raceId", r.RaceId(),
                "description", r.ShortDescription(), "competitionType", r.DisciplineId(), "startMode", r.StartMode(),
                "startTime", Data.iso(d.start(r, req.now)), "loopCount", s.loops, "shootingLaneCount", 30,
                "intermediates", points, "shootingPositions", shooting);
    }

    Object participants(Router.Req req) {
        Data.Race r = d.raceByCode(req.p("doc"));
        List<Object> list = new ArrayList<>();
        for (Sim.Run run : d.sim(r).runs) {
            Data.Athlete a = run.a;
            list.add(m("athleteCode", run.code(), "ibuId", a.IBUId(), "familyName", a.FamilyName(), "givenName", a.GivenName(),
                    "shortName", a.shortName(), "nationality", a.Nat(), "gender", a.GenderId(), "bib", run.bibText()));
        }
        return m("competitionCode", req.p("code"), "documentCode", r.RSC(), "participants", list);
    }

    private Sim.Point point(Sim s, String pos) {
        for (Sim.Point p : s.points) if (p.pos().equalsIgnoreCase(pos)) return p;
        throw new Router.HttpError(404, "No position " + pos + " in " + s.race.RaceId());
    }

    /** The leaderboard at a point: passages by the moment, best first (START: every starter in start order). */
    List<Object> items(Sim s, Sim.Point pt, double at) {
        List<Object> items = new ArrayList<>();
        if (pt.type().equals("START")) {
            int i = 0;
            for (Sim.Run run : s.runs) {
                if (run.leg != 1 || Double.isNaN(run.start)) continue;
                i++;
                items.add(m("a", run.code(), "b", String.valueOf(run.bib), "d", name(run), "r", i,
                        "t", (run.start > 0 ? "+" : "") + Sim.minSec(run.start), "m", List.of(), "q", List.of()));
            }
            return items;
        }
        Map<Sim.Pass, Sim.Run> owners = new IdentityHashMap<>();
        List<Sim.Pass> passes = s.passesAt(pt.pos(), at, owners);
        for (int i = 0; i < passes.size(); i++) {
            Sim.Pass p = passes.get(i);
            Sim.Run run = owners.get(p);
            double net = s.net(p, run), best = s.net(passes.get(0), owners.get(passes.get(0)));
            int rank = 1 + (int) passes.stream().filter(x -> s.net(x, owners.get(x)) < net).count();
            items.add(m("a", run.code(), "b", String.valueOf(run.bib), "d", name(run), "r", rank,
                    "t", i == 0 ? Sim.time(net) : Sim.behind(net - best), "m", hits(p), "q", misses(p)));
        }
        return items;
    }

    static String name(Sim.Run run) {
        return run.a.FamilyName().toUpperCase(java.util.Locale.ROOT) + " " + run.a.GivenName();
    }

    /** Range stages completed at a passage (a range entry does not count its own stage). */
    private static int done(Sim.Pass p) {
        int done = p.pt().loop() - (p.pt().type().equals("INTERMEDIATE") || p.pt().type().equals("RANGE_ENTER") ? 1 : 0);
        return Math.max(0, Math.min(done, p.stageMisses().length));
    }

    /** Targets hit per completed stage (5 minus penalties). */
    private static List<Integer> hits(Sim.Pass p) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < done(p); i++) list.add(5 - p.stageMisses()[i]);
        return list;
    }

    /** Missed shots per completed stage (penalties plus spare rounds used). */
    private static List<Integer> misses(Sim.Pass p) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < done(p); i++) list.add(p.stageMisses()[i] + p.stageSpares()[i]);
        return list;
    }

    Object ranking(Router.Req req) {
        Data.Race r = d.raceByCode(req.p("doc"));
        Sim s = d.sim(r);
        Sim.Point pt = point(s, req.p("pos"));
        return m("pos", pt.pos(), "type", pt.type(), "label", pt.label(), "items", items(s, pt, d.elapsed(r, req.now)));
    }

    /** Rank and time text of one passage among all passages at its point by the moment. */
    private Object[] standing(Sim s, Sim.Pass p, Sim.Run run, double at, Map<String, List<Sim.Pass>> cache,
                              Map<Sim.Pass, Sim.Run> owners) {
        List<Sim.Pass> all = cache.computeIfAbsent(p.pt().pos(), pos -> s.passesAt(pos, at, owners));
        double net = s.net(p, run), best = all.isEmpty() ? net : s.net(all.get(0), owners.get(all.get(0)));
        int rank = 1 + (int) all.stream().filter(x -> s.net(x, owners.get(x)) < net).count();
        return new Object[] {rank, Sim.time(net), Sim.behind(net - best)};
    }

    /** Latest events: each participant's last passage and last shooting, leaderboards, an editorial message. */
    Object pulse(Router.Req req) {
        Data.Race r = d.raceByCode(req.p("doc"));
        Sim s = d.sim(r);
        double at = d.elapsed(r, req.now);
        long t0 = d.start(r, req.now).toEpochMilli();
        Map<String, List<Sim.Pass>> cache = new LinkedHashMap<>();
        Map<Sim.Pass, Sim.Run> owners = new IdentityHashMap<>();
        List<Map<String, Object>> events = new ArrayList<>();
        Sim.Pass latest = null;
        for (Sim.Run run : s.runs) {
            Sim.Pass last = run.last(at), shot = null;
            for (Sim.Pass p : run.passes) if (p.t() <= at && p.pt().type().equals("RANGE_EXIT")) shot = p;
            if (last != null) {
                Object[] st = standing(s, last, run, at, cache, owners);
                events.add(m("c", "I", "ts", t0 + (long) (last.t() * 1000), "a", run.code(), "b", String.valueOf(run.bib),
                        "d", last.pt().pos(), "p", last.pt().pos(), "e", name(run), "f", st[0],
                        "m", List.of(Math.round((last.t() - run.start) * 1000)), "r", last.misses(), "s", last.shots(),
                        "u", last.pt().type().equals("FINISH")));
                if (latest == null || last.t() > latest.t()) latest = last;
            }
            if (shot != null) {
                int pen = shot.stageMisses()[shot.pt().loop() - 1];
                Object[] st = standing(s, shot, run, at, cache, owners);
                events.add(m("c", "S", "ts", t0 + (long) (shot.t() * 1000), "a", run.code(), "b", String.valueOf(run.bib),
                        "p", shot.pt().shooting(), "l", shot.pt().loop(), "m", pen, "r", st[0],
                        "s", shot.stageShots()));
            }
        }
        List<Sim.Point> boards = new ArrayList<>();
        if (latest != null) boards.add(latest.pt());
        Sim.Point finish = s.byPos.get(s.key(s.legs, "END", 0));
        if (!s.ranked(at).isEmpty() && !boards.contains(finish)) boards.add(finish);
        for (Sim.Point pt : boards) {
            List<Object> items = items(s, pt, at);
            events.add(m("c", "L", "ts", t0 + (long) (Math.max(0, at) * 1000), "p", pt.pos(), "f", 1, "s", items.size(),
                    "i", items.subList(0, Math.min(30, items.size()))));
        }
        Object messages = d.content.get("messages");
        if (at > 0 && messages instanceof List<?> l && !l.isEmpty()) {
            events.add(m("c", "E", "ts", t0 + (long) (at * 1000), "m", l.get((int) (at / 300) % l.size())));
        }
        events.sort(Comparator.comparingLong(e -> (Long) e.get("ts")));
        return m("competitionCode", req.p("code"), "documentCode", r.RSC(), "latestEvents", events);
    }

    /** One participant (bib, or "bib-leg" in relays) at the moment: intermediates, shootings, course times. */
    Object participant(Router.Req req) {
        Data.Race r = d.raceByCode(req.p("doc"));
        Sim s = d.sim(r);
        double at = d.elapsed(r, req.now);
        Sim.Run run = s.byBib(req.p("bib"));
        Map<String, List<Sim.Pass>> cache = new LinkedHashMap<>();
        Map<Sim.Pass, Sim.Run> owners = new IdentityHashMap<>();
        List<Object> inter = new ArrayList<>(), shootings = new ArrayList<>(), course = new ArrayList<>();
        Integer previous = null;
        for (Sim.Pass p : run.passes) {
            if (p.t() > at || p.pt().type().equals("START")) continue;
            Object[] st = standing(s, p, run, at, cache, owners);
            int rank = (Integer) st[0];
            inter.add(m("pos", p.pt().pos(), "rank", rank, "diff", st[2], "resultTime", st[1],
                    "move", previous == null ? null : previous - rank));
            previous = rank;
            if (p.pt().type().equals("RANGE_EXIT")) {
                shootings.add(m("pos", p.pt().shooting(), "shots", p.stageShots(), "time", Sim.time(p.rangeTime()),
                        "penalty", p.stageMisses()[p.pt().loop() - 1]));
            }
        }
        double km = Sim.legKm(r.km(), s.legs)[run.leg - 1], loopKm = km / s.loops;
        for (int i = 0; i < run.e.ski().length; i++) {
            if (!loopDone(run, i, at)) break;
            final int loop = i;
            double mine = run.e.ski()[i];
            List<Double> all = s.runs.stream().filter(x -> x.leg == run.leg && loopDone(x, loop, at)).map(x -> x.e.ski()[loop]).toList();
            course.add(courseTime(String.valueOf(i + 1), mine, all, loopKm));
        }
        Map<String, Object> total = null;
        if (run.finish(at) != null) {
            List<Double> all = s.runs.stream().filter(x -> x.leg == run.leg && x.finish(at) != null).map(Sim.Run::skiTime).toList();
            total = courseTime(null, run.skiTime(), all, km);
        }
        return m("athleteCode", run.code(), "bib", req.p("bib"), "ibuId", run.a.IBUId(), "intermediates", inter,
                "shootings", shootings, "courseTimes", course, "courseTotal", total);
    }

    private boolean loopDone(Sim.Run run, int loop, double at) {
        for (Sim.Pass p : run.passes) {
            if (p.t() > at) continue;
            String type = p.pt().type();
            if ((type.equals("RANGE_ENTER") && p.pt().loop() == loop + 1) || ((type.equals("FINISH") || type.equals("EXCHANGE")) && loop == run.e.ski().length - 1)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> courseTime(String pos, double mine, List<Double> all, double km) {
        double best = all.stream().mapToDouble(Double::doubleValue).min().orElse(mine);
        int rank = 1 + (int) all.stream().filter(x -> x < mine).count();
        return m("pos", pos, "resultTime", Sim.time(mine), "speedMinPerKm", Sim.minSec(mine / km), "rank", rank,
                "diff", Sim.behind(mine - best));
    }
}
