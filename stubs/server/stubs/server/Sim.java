// Stands in for the timing system behind the results and live servers: turns one race's entries (ski loop
// times, range times, shots) into timed passages over the course points (start, loop intermediates, range in
// and out, exchange, finish) from which results, rankings, live events and analyses are read at any moment.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Sim {
    static final double PENALTY_LOOP = 25.0, PENALTY_MINUTE = 60.0, INTERVAL = 30.0;

    /** A course point; shooting is the shooting position key for range points. */
    record Point(String pos, String type, int leg, int loop, int meters, String shooting, String stage, int order,
                 String label) {}

    /** A participant passing a point at t seconds after the race start, with its shooting so far. */
    record Pass(Point pt, double t, int misses, int spares, int shots, int[] stageMisses, int[] stageSpares,
                String stageShots, double rangeTime) {}

    static final class Run {
        final Data.Athlete a;
        final Data.Entry e;
        final String nat;
        int bib;
        final int leg;
        double start = Double.NaN;
        String irm;
        final List<Pass> passes = new ArrayList<>();
        Team team;

        Run(Data.Athlete a, Data.Entry e, String nat, int bib, int leg) {
            this.a = a;
            this.e = e;
            this.nat = nat;
            this.bib = bib;
            this.leg = leg;
            this.irm = e.irm();
        }

        Pass last(double at) {
            Pass p = null;
            for (Pass x : passes) if (x.t <= at) p = x;
            return p;
        }

        Pass at(String pos, double at) {
            for (Pass x : passes) if (x.pt.pos.equals(pos) && x.t <= at) return x;
            return null;
        }

        Pass finish(double at) {
            Pass p = last(at);
            return p != null && (p.pt.type.equals("FINISH") || p.pt.type.equals("EXCHANGE")) ? p : null;
        }

        /** Pure course time: the ski loops, without range and penalty loops. */
        double skiTime() {
            double sum = 0;
            for (double x : e.ski()) sum += x;
            return sum;
        }

        String bibText() {
            return team != null ? bib + "-" + leg : String.valueOf(bib);
        }

        /** The live system's athlete code: the athlete id (as in the live relay's messages). */
        String code() {
            return a.IBUId();
        }
    }

    static final class Team {
        final String nat;
        final int bib;
        final List<Run> legs = new ArrayList<>();

        Team(String nat, int bib) {
            this.nat = nat;
            this.bib = bib;
        }

        Run lastLeg() { return legs.get(legs.size() - 1); }
    }

    final Data.Race race;
    final boolean relay, interval, penaltyMinutes;
    final int legs, loops;
    final String stages;
    final List<Point> points = new ArrayList<>();
    final Map<String, Point> byPos = new LinkedHashMap<>();
    final List<Run> runs = new ArrayList<>();
    final List<Team> teams = new ArrayList<>();
    double duration;

    Sim(Data data, Data.Race r, List<Data.Entry> entries, Sim qualifier) {
        race = r;
        relay = r.relay();
        interval = r.DisciplineId().equals("SP") || r.DisciplineId().equals("IN");
        penaltyMinutes = r.DisciplineId().equals("IN");
        legs = relay ? Math.max(1, r.NrLegs()) : 1;
        stages = switch (r.DisciplineId()) {
            case "PU", "MS" -> "PPSS";
            case "IN" -> "PSPS";
            default -> "PS";
        };
        int maxLoops = 1;
        for (Data.Entry e : entries) {
            for (Data.Entry x : e.legs() != null ? e.legs() : List.of(e)) maxLoops = Math.max(maxLoops, x.ski().length);
        }
        loops = maxLoops;
        double[] legKm = legKm(r.km(), legs);
        for (int k = 1; k <= legs; k++) layout(k, legKm[k - 1]);

        for (Data.Entry e : entries) {
            if (relay) {
                Team t = new Team(e.Nat(), e.Bib());
                teams.add(t);
                int k = 1;
                for (Data.Entry x : e.legs()) {
                    Run run = new Run(data.athlete(x.IBUId()), x, e.Nat(), e.Bib(), k++);
                    run.team = t;
                    t.legs.add(run);
                    runs.add(run);
                }
            } else {
                Data.Athlete a = data.athlete(e.IBUId());
                runs.add(new Run(a, e, a.Nat(), e.Bib() == null ? 0 : e.Bib(), 1));
            }
        }
        for (Team t : teams) {
            double t0 = 0;
            for (Run run : t.legs) {
                if (Double.isNaN(t0)) break;
                run.start = t0;
                t0 = simulate(run);
            }
        }
        if (!relay) {
            if (qualifier != null) {
                // Pursuit: start gaps and bibs come from the qualifier's finish order.
                List<Run> q = qualifier.ranked(Double.MAX_VALUE);
                for (Run run : runs) {
                    for (int i = 0; i < q.size(); i++) {
                        if (q.get(i).a == run.a) {
                            run.bib = i + 1;
                            run.start = Math.floor(qualifier.net(q.get(i), Double.MAX_VALUE) - qualifier.net(q.get(0), Double.MAX_VALUE));
                        }
                    }
                    if (Double.isNaN(run.start)) {
                        run.irm = "DNS";
                        run.bib = 900 + runs.indexOf(run);
                    }
                }
            }
            for (Run run : runs) {
                if (qualifier == null) run.start = interval ? (run.bib - 1) * INTERVAL : 0;
                if (!Double.isNaN(run.start) && run.e.ski().length > 0) simulate(run);
            }
            runs.sort(Comparator.comparingDouble((Run x) -> Double.isNaN(x.start) ? 1e9 : x.start).thenComparingInt(x -> x.bib));
        }
        for (Run run : runs) for (Pass p : run.passes) duration = Math.max(duration, p.t);
    }

    /** Leg lengths in km from "7.5", "4x6" or "2x6 + 2x7.5". */
    static double[] legKm(String km, int legs) {
        double[] out = new double[legs];
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)x([\\d.]+)").matcher(km);
        int i = 0;
        while (m.find()) {
            for (int n = Integer.parseInt(m.group(1)); n > 0 && i < legs; n--) out[i++] = Double.parseDouble(m.group(2));
        }
        if (i == 0) java.util.Arrays.fill(out, Double.parseDouble(km.trim()));
        for (; i < legs && i > 0; i++) out[i] = out[i - 1];
        return out;
    }

    /** Point keys: START, I1 (mid loop 1), I2 (range 1 in), R1 (range 1 out), I3, ..., FIN; relay legs prefix "Lg<k>.". */
    String key(int leg, String kind, int i) {
        String pre = relay ? "Lg" + leg + "." : "";
        return switch (kind) {
            case "START" -> "START";
            case "MID" -> pre + "I" + (2 * i - 1);
            case "IN" -> pre + "I" + (2 * i);
            case "OUT" -> pre + "R" + i;
            case "SHOOT" -> pre + "S" + i;
            default -> leg == legs ? "FIN" : pre + "EX";
        };
    }

    private void layout(int leg, double km) {
        double loopM = km * 1000 / loops;
        if (leg == 1) add(key(leg, "START", 0), "START", leg, 0, 0, null, null, "Start");
        for (int i = 1; i <= loops; i++) {
            add(key(leg, "MID", i), "INTERMEDIATE", leg, i, (int) Math.round((i - 0.5) * loopM), null, null,
                    String.format(java.util.Locale.ROOT, "%.1f km", (i - 0.5) * loopM / 1000));
            if (i < loops) {
                String stage = String.valueOf(stages.charAt((i - 1) % stages.length()));
                String name = (stage.equals("P") ? "Prone " : "Standing ") + i;
                add(key(leg, "IN", i), "RANGE_ENTER", leg, i, (int) Math.round(i * loopM), key(leg, "SHOOT", i), stage, name);
                add(key(leg, "OUT", i), "RANGE_EXIT", leg, i, (int) Math.round(i * loopM), key(leg, "SHOOT", i), stage, name);
            }
        }
        boolean last = leg == legs;
        add(key(leg, "END", 0), last ? "FINISH" : "EXCHANGE", leg, loops, (int) Math.round(km * 1000), null, null,
                last ? "Finish" : "Exchange " + leg);
    }

    private void add(String pos, String type, int leg, int loop, int meters, String shooting, String stage, String label) {
        Point p = new Point(pos, type, leg, loop, meters, shooting, stage, points.size(), label);
        points.add(p);
        byPos.put(pos, p);
    }

    /** Fills a run's passages from its start; returns the finish/exchange time or NaN. */
    private double simulate(Run run) {
        Data.Entry e = run.e;
        int leg = run.leg;
        double t = run.start;
        int misses = 0, spares = 0, shots = 0;
        int[] sm = new int[loops - 1], ss = new int[loops - 1];
        if (leg == 1) pass(run, key(leg, "START", 0), t, 0, 0, 0, sm, ss, null, 0);
        int done = 0;
        for (int i = 0; i < e.ski().length && i < loops; i++) {
            double mid = e.mid() != null && i < e.mid().length ? e.mid()[i] : e.ski()[i] / 2;
            pass(run, key(leg, "MID", i + 1), t + mid, misses, spares, shots, sm, ss, null, 0);
            t += e.ski()[i];
            done++;
            if (i < loops - 1) {
                if (i >= e.range().length) break;
                String s = e.shots()[i];
                int hits = (int) s.chars().filter(c -> c == '1').count();
                int pen = Math.max(0, 5 - hits), spare = Math.max(0, s.length() - 5);
                sm[i] = pen;
                ss[i] = spare;
                misses += pen;
                spares += spare;
                shots += s.length();
                pass(run, key(leg, "IN", i + 1), t, misses - pen, spares - spare, shots - s.length(), sm, ss, null, 0);
                t += e.range()[i] + (penaltyMinutes ? 0 : pen * PENALTY_LOOP);
                pass(run, key(leg, "OUT", i + 1), t, misses, spares, shots, sm, ss, liveShots(s), e.range()[i]);
            }
        }
        if (done == loops && run.irm == null) {
            pass(run, key(leg, "END", 0), t, misses, spares, shots, sm, ss, null, 0);
            return t;
        }
        if (run.irm == null) run.irm = "DNF";
        return Double.NaN;
    }

    private void pass(Run run, String pos, double t, int misses, int spares, int shots, int[] sm, int[] ss,
                      String stageShots, double rangeTime) {
        run.passes.add(new Pass(byPos.get(pos), t, misses, spares, shots, sm.clone(), ss.clone(), stageShots, rangeTime));
    }

    /** "11011" + spares -> the live notation: target number (1-5) per hit, M per miss; spares hit open targets. */
    static String liveShots(String s) {
        StringBuilder out = new StringBuilder();
        boolean[] open = new boolean[5];
        for (int i = 0; i < s.length(); i++) {
            boolean hit = s.charAt(i) == '1';
            if (i < 5) {
                open[i] = !hit;
                out.append(hit ? (char) ('1' + i) : 'M');
            } else if (hit) {
                int target = 0;
                while (target < 4 && !open[target]) target++;
                open[target] = false;
                out.append((char) ('1' + target));
            } else {
                out.append('M');
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- reading at a moment

    /** Time that ranks a passage: net of the start gap for interval starts, plus penalty minutes. */
    double net(Pass p, Run run) {
        return (interval ? p.t - run.start : p.t) + (penaltyMinutes ? p.misses * PENALTY_MINUTE : 0);
    }

    double net(Run run, double at) {
        Pass f = run.finish(at);
        return f == null ? Double.NaN : net(f, run);
    }

    /** Individual runs that finished by the moment, best first (relay: the teams' last legs). */
    List<Run> ranked(double at) {
        List<Run> list = new ArrayList<>();
        if (relay) {
            for (Team t : teams) if (t.lastLeg().finish(at) != null) list.add(t.lastLeg());
        } else {
            for (Run run : runs) if (run.finish(at) != null) list.add(run);
        }
        list.sort(Comparator.comparingDouble(x -> net(x, at)));
        return list;
    }

    int rank(Run run, double at) {
        double mine = net(run, at);
        int better = 0;
        for (Run x : ranked(at)) if (net(x, at) < mine) better++;
        return better + 1;
    }

    /** Passages at a point by the moment, best first. */
    List<Pass> passesAt(String pos, double at, Map<Pass, Run> owners) {
        List<Pass> list = new ArrayList<>();
        for (Run run : runs) {
            Pass p = run.at(pos, at);
            if (p != null) {
                list.add(p);
                owners.put(p, run);
            }
        }
        list.sort(Comparator.comparingDouble(p -> net(p, owners.get(p))));
        return list;
    }

    Run byBib(String bib) {
        String[] parts = bib.split("-");
        for (Run run : runs) {
            if (String.valueOf(run.bib).equals(parts[0]) && (!relay || parts.length < 2 || String.valueOf(run.leg).equals(parts[1]))) {
                return run;
            }
        }
        throw new Router.HttpError(404, "No bib " + bib + " in " + race.RaceId());
    }

    /** "1:02:03.4", "23:45.6" or "12.3". */
    static String time(double seconds) {
        long tenths = Math.round(seconds * 10);
        long h = tenths / 36000, m = tenths / 600 % 60, s = tenths / 10 % 60, d = tenths % 10;
        if (h > 0) return String.format(java.util.Locale.ROOT, "%d:%02d:%02d.%d", h, m, s, d);
        if (m > 0) return String.format(java.util.Locale.ROOT, "%d:%02d.%d", m, s, d);
        return String.format(java.util.Locale.ROOT, "%d.%d", s, d);
    }

    /** "1:05" */
    static String minSec(double seconds) {
        long s = (long) seconds;
        return String.format(java.util.Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }

    static String behind(double diff) {
        return diff < 0.05 ? "0.0" : "+" + time(diff);
    }
}
