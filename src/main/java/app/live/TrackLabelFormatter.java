/*
 * Builds a display name for a media track: it infers video, audio or other from the MIME type or
 * codecs, then joins role, language, size, channel and bitrate parts with a resource pattern.
 * buildLanguageLabel, buildRoleLabel and joinNonEmpty all read target as Resources. When every
 * part is empty, it falls back to a label naming the raw language or to a generic one. The same
 * object also forwards events to a Consumer and passes settings JSON through.
 */
package app.live;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.ui.TrackNameProvider;

import java.util.Locale;

/**
 * target's type depends on the method used: Resources for labels, a Consumer for a(), and a JSON
 * object's owner for settings. Other types throw ClassCastException.
 */
public final class TrackLabelFormatter implements TrackNameProvider {
    public final Object target;

    /**
     * Rejects null here, while the Object constructor accepts null.
     */
    public TrackLabelFormatter(Resources resources) {
        if (resources == null) {
            throw new NullPointerException();
        }
        this.target = resources;
    }

    public TrackLabelFormatter(Object target) {
        this.target = target;
    }

    public void a(Object event) {
        ((androidx.core.util.Consumer) this.target).accept(event);
    }

    @Override
    public String getTrackName(Format format) {
        // A value of -1 means the sample MIME type gave no known track type, which sends the code
        // into the inference below.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;
        // Codecs are checked in order. The first whose type passes isVideo gives 2, and failing that,
        // one passing isAudio gives 1. With no match, a known width or height gives 2, channelCount or sampleRate
        // gives 1, and otherwise -1 stays.
        if (trackType == -1) {
            String codecs = format.codecs;
            String videoType;
            // Leaving the labelled block by break keeps the video MIME type that was found;
            // falling through sets it to null.
            search: {
                if (codecs != null) {
                    for (String codec : Util.splitCodecs(codecs)) {
                        videoType = MimeTypes.getMediaMimeType(codec);
                        if (videoType != null && MimeTypes.isVideo(videoType)) {
                            break search;
                        }
                    }
                }
                videoType = null;
            }
            if (videoType == null) {
                String audioType = null;
                if (codecs != null) {
                    for (String codec : Util.splitCodecs(codecs)) {
                        String type = MimeTypes.getMediaMimeType(codec);
                        if (type != null && MimeTypes.isAudio(type)) {
                            audioType = type;
                            break;
                        }
                    }
                }
                if (audioType == null) {
                    // With no codec match, any known dimension (for example width 1280 with height
                    // -1) counts as video, even when channel data is also present.
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.sampleRate == -1) {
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
        int bitrate = format.bitrate;
        String label;
        // For video, the parts are the role, then a resource formatted with width and height (only
        // when both are known), then the bitrate in millions, so 2,500,000 becomes 2.5.
        if (trackType == 2) {
            label = joinNonEmpty(buildRoleLabel(format),
                    width != -1 && height != -1 ? resources.getString(2132017421, Integer.valueOf(width), Integer.valueOf(height)) : "",
                    bitrate != -1 ? resources.getString(2132017419, Float.valueOf(bitrate / 1000000.0f)) : "");
        } else if (trackType == 1) {
            String languageLabel = buildLanguageLabel(format);
            String channelLabel;
            // Channel mapping: below 1 gives no part, 1 and 2 each get their own resource, 6 or 7
            // share one, 8 has another, and every other count (3 to 5, or 9 and more) shares a
            // separate one.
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
            // Other track types get only the language and role parts.
            label = buildLanguageLabel(format);
        }
        // Example: a text track with language "und" and no role or label yields "", so the
        // resource that takes the language as its argument is used with "und".
        if (label.length() != 0) {
            return label;
        }
        String language = format.language;
        // A null or whitespace-only language falls back to the resource with no arguments.
        return language != null && !language.trim().isEmpty() ? resources.getString(2132017434, language) : resources.getString(2132017433);
    }

    public Object createSettingsTransform(org.json.JSONObject json) {
        // optInt gives 0 when the key is missing or not numeric, so that case logs version 0.
        int schemaVersion = json.optInt("settings_version");
        // Only settings_version 3 was parsed, by the crash reporter's own transforms, which are not
        // in the build; any other value logs. The JSON is handed back as it is.
        if (schemaVersion != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + schemaVersion + ". Using default settings values.", null);
        }
        return json;
    }

    public String buildLanguageLabel(Format format) {
        String languageTag = format.language;
        String languageLabel;
        // An empty tag or "und" gives no language part.
        if (!TextUtils.isEmpty(languageTag) && !"und".equals(languageTag)) {
            int i2 = Util.SDK_INT;
            Locale language = i2 >= 21 ? Locale.forLanguageTag(languageTag) : new Locale(languageTag);
            Locale displayLocale = i2 >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            // The name is in the display locale, so "fr" gives "French" under English and
            // "français" under French.
            languageLabel = language.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    int firstCodePointLength = languageLabel.offsetByCodePoints(0, 1);
                    // Uppercases the first code point rather than the first char, which keeps
                    // surrogate pairs whole: "français" becomes "Français".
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
        // With neither a language nor a role, format.label is used, or "" if that is empty.
        if (TextUtils.isEmpty(tag)) {
            String trackLabel = format.label;
            if (!TextUtils.isEmpty(trackLabel)) {
                return trackLabel;
            }
            return "";
        }
        return tag;
    }

    public String buildRoleLabel(Format format) {
        // Each tested bit of roleFlags adds one resource, in the order checked with bit 2 first;
        // 1088 matches when either bit 64 or bit 1024 is set.
        String roleLabel = (format.roleFlags & 2) != 0 ? ((Resources) this.target).getString(2132017422) : "";
        if ((format.roleFlags & 4) != 0) {
            roleLabel = joinNonEmpty(roleLabel, ((Resources) this.target).getString(2132017425));
        }
        if ((format.roleFlags & 8) != 0) {
            roleLabel = joinNonEmpty(roleLabel, ((Resources) this.target).getString(2132017424));
        }
        if ((format.roleFlags & 1088) != 0) {
            return joinNonEmpty(roleLabel, ((Resources) this.target).getString(2132017423));
        }
        return roleLabel;
    }

    public String joinNonEmpty(String... labels) {
        String joinedLabel = "";
        for (String label : labels) {
            // Every label must be non-null, because length() is called on it; empty ones are
            // skipped.
            if (label.length() > 0) {
                if (TextUtils.isEmpty(joinedLabel)) {
                    joinedLabel = label;
                } else {
                    // Later parts are folded in pairwise, so ("A", "", "B", "C") gives
                    // pattern(pattern("A", "B"), "C").
                    joinedLabel = ((Resources) this.target).getString(2132017418, new Object[]{joinedLabel, label});
                }
            }
        }
        return joinedLabel;
    }
}
