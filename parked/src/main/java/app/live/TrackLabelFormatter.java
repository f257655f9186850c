package app.live;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.ok;
import com.google.android.gms.internal.ads.u5_2;
import com.google.android.gms.internal.ads.y5_2;

import java.util.Locale;

/**
 * target's type depends on the method used: Resources for labels, ok for a(), and D1.G_2 for
 * settings. Other types throw ClassCastException.
 */
public final class TrackLabelFormatter implements G1.B_2, u5_2 {
    public final Object target;

    public TrackLabelFormatter(Resources resources) {
        if (resources == null) {
            throw new NullPointerException();
        }
        this.target = resources;
    }

    public TrackLabelFormatter(Object target) {
        this.target = target;
    }

    @Override
    public void a(y5_2 event) {
        ((ok) this.target).b(event);
    }

    @Override
    public String b(z0.n_2 format) {
        int trackType = z0.u_2.g(format.m);
        int channelCount = format.A;
        int height = format.t;
        int width = format.s;
        // Codecs are checked in order. The first whose type passes k gives 2, and failing that,
        // one passing h gives 1. With no match, a known width or height gives 2, channelCount or B
        // gives 1, and otherwise -1 stays.
        if (trackType == -1) {
            String codecs = format.j;
            String videoType;
            search: {
                if (codecs != null) {
                    for (String codec : C0.J_2.X(codecs)) {
                        videoType = z0.u_2.c(codec);
                        if (videoType != null && z0.u_2.k(videoType)) {
                            break search;
                        }
                    }
                }
                videoType = null;
            }
            if (videoType == null) {
                String audioType = null;
                if (codecs != null) {
                    for (String codec : C0.J_2.X(codecs)) {
                        String type = z0.u_2.c(codec);
                        if (type != null && z0.u_2.h(type)) {
                            audioType = type;
                            break;
                        }
                    }
                }
                if (audioType == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.B == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        Resources resources = (Resources) this.target;
        int bitrate = format.i;
        String label;
        if (trackType == 2) {
            // -1 marks an unknown value, so its part becomes "" and joinNonEmpty drops it. Bitrate
            // is shown in millions, so 2500000 becomes 2.5.
            label = joinNonEmpty(buildRoleLabel(format),
                    width != -1 && height != -1 ? resources.getString(2132017421, Integer.valueOf(width), Integer.valueOf(height)) : "",
                    bitrate != -1 ? resources.getString(2132017419, Float.valueOf(bitrate / 1000000.0f)) : "");
        } else if (trackType == 1) {
            String languageLabel = buildLanguageLabel(format);
            String channelLabel;
            // A count below 1 gives no part. 1, 2, 6 or 7, and 8 each have their own string, and
            // every other count, such as 3 or 5, shares one.
            if (channelCount == -1 || channelCount < 1) {
                channelLabel = "";
            } else if (channelCount == 1) {
                channelLabel = resources.getString(2132017420);
            } else if (channelCount == 2) {
                channelLabel = resources.getString(2132017429);
            } else if (channelCount == 6 || channelCount == 7) {
                channelLabel = resources.getString(2132017431);
            } else if (channelCount != 8) {
                channelLabel = resources.getString(2132017430);
            } else {
                channelLabel = resources.getString(2132017432);
            }
            label = joinNonEmpty(languageLabel, channelLabel,
                    bitrate != -1 ? resources.getString(2132017419, Float.valueOf(bitrate / 1000000.0f)) : "");
        } else {
            label = buildLanguageLabel(format);
        }
        // An empty label falls back to a string with the language, or to one without it when the
        // language is null or blank.
        if (label.length() != 0) {
            return label;
        }
        String language = format.d;
        return language != null && !language.trim().isEmpty() ? resources.getString(2132017434, language) : resources.getString(2132017433);
    }

    public g7.b_2 createSettingsTransform(Za.c_2 json) {
        g7.f_2 transform;
        int schemaVersion = json.f("settings_version");
        // Only settings_version 3 gets g7.i_2. Any other value logs and uses g7.a_2.
        if (schemaVersion != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + schemaVersion + ". Using default settings values.", null);
            transform = new g7.a_2();
        } else {
            transform = new g7.i_2();
        }
        return transform.a((D1.G_2) this.target, json);
    }

    public String buildLanguageLabel(z0.n_2 format) {
        String languageTag = format.d;
        String languageLabel;
        // "und" is the BCP 47 tag for an undetermined language and gets no language part.
        if (!TextUtils.isEmpty(languageTag) && !"und".equals(languageTag)) {
            int i2 = C0.J_2.a_6;
            Locale language = i2 >= 21 ? Locale.forLanguageTag(languageTag) : new Locale(languageTag);
            Locale displayLocale = i2 >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            languageLabel = language.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // Uppercases the first code point rather than the first char, so a surrogate
                    // pair stays whole: "español" becomes "Español". The exception is swallowed
                    // and leaves the label as it was.
                    int firstCodePointLength = languageLabel.offsetByCodePoints(0, 1);
                    languageLabel = languageLabel.substring(0, firstCodePointLength).toUpperCase(displayLocale) + languageLabel.substring(firstCodePointLength);
                } catch (IndexOutOfBoundsException unused) {
                }
            } else {
                languageLabel = "";
            }
        } else {
            languageLabel = "";
        }
        String name = buildRoleLabel(format);
        String tag = joinNonEmpty(languageLabel, name);
        // With neither a language nor a role, format.b is used, or "" if that is empty.
        if (TextUtils.isEmpty(tag)) {
            String trackLabel = format.b;
            if (!TextUtils.isEmpty(trackLabel)) {
                return trackLabel;
            }
            return "";
        }
        return tag;
    }

    public String buildRoleLabel(z0.n_2 format) {
        // Each set flag bit adds its string in order: 2, 4, 8, then 64 or 1024 (mask 1088).
        String roleLabel = (format.f & 2) != 0 ? ((Resources) this.target).getString(2132017422) : "";
        if ((format.f & 4) != 0) {
            roleLabel = joinNonEmpty(roleLabel, ((Resources) this.target).getString(2132017425));
        }
        if ((format.f & 8) != 0) {
            roleLabel = joinNonEmpty(roleLabel, ((Resources) this.target).getString(2132017424));
        }
        if ((format.f & 1088) != 0) {
            return joinNonEmpty(roleLabel, ((Resources) this.target).getString(2132017423));
        }
        return roleLabel;
    }

    /**
     * Empty entries are skipped and null ones throw. Non-empty ones fold left: (a, "", b, c) gives
     * fmt(fmt(a, b), c).
     */
    public String joinNonEmpty(String... labels) {
        String joinedLabel = "";
        for (String label : labels) {
            if (label.length() > 0) {
                if (TextUtils.isEmpty(joinedLabel)) {
                    joinedLabel = label;
                } else {
                    joinedLabel = ((Resources) this.target).getString(2132017418, new Object[]{joinedLabel, label});
                }
            }
        }
        return joinedLabel;
    }
}
