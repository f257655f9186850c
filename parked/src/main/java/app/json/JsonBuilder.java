/*
 * Collects settings and registered adapters, and create() turns them into a Json instance.
 * registerTypeAdapter sorts each adapter by the interfaces it implements: instance factories go
 * into instanceCreators, and serializers, deserializers and value adapters go into the factories
 * list. create() builds one combined factory list from those collections and may append date
 * factories. It then passes that list to Json together with copies of the builder's maps and
 * lists.
 */
package app.json;

import adapters.ClassAdapterFactory;
import adapters.DateAdapter;
import adapters.TokenAdapterFactory;
import adapters.TreeAdapter;

import com.google.android.gms.internal.measurement.W1_2;

import sqltypes.SqlDateTypes;

import support.FieldFilter;

import types.TypeReference;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/** Use this builder to construct a {@link Json}. */
public final class JsonBuilder {

  /**
   * Fields marked final keep these defaults for the builder's life; the collections they hold
   * still grow through registerTypeAdapter. Only serializeNulls can be reassigned.
   */
  public final FieldFilter excluder = FieldFilter.DEFAULT;
  public final FieldNaming fieldNamingPolicy = FieldNaming.IDENTITY;
  public final NumberPolicy numberPolicy = NumberPolicy.DEFAULT;
  /**
   * Maps a registered class to its InstanceFactory; registering the same class again replaces the
   * earlier entry, since HashMap.put overwrites.
   */
  public final HashMap instanceCreators = new HashMap<>();
  /**
   * Factories in registration order; create() reverses a copy, so the order kept here is
   * unchanged.
   */
  public final ArrayList factories = new ArrayList<>();
  public final ArrayList hierarchyFactories = new ArrayList<>();

  public final int dateStyle = 2;
  public final int timeStyle = 2;
  public boolean serializeNulls = true;

  public final ObjectFactory objectFactory = Json.DEFAULT_OBJECT_FACTORY;
  // default is true
  public final boolean complexMapKeySerialization = true;
  public final NumberStrategy longPolicy = Json.DEFAULT_LONG_POLICY;
  public final NumberStrategy numberFactory = Json.DEFAULT_NUMBER_FACTORY;
  public final ArrayDeque<ExclusionPolicy> reflectionFilters = new ArrayDeque<>();

  public JsonBuilder() {}

  /** Creates an Json instance based on the current configuration. */
  public final Json create() {
    // Create list of factory objects to build Json instance
    // Hierarchy factories are registered *after* the other factories
    // Reversing allows the adapter registered last to take precedence
    int size = this.factories.size();
    // Capacity covers every factory plus up to three date factories. Example: factories A, B, C
    // registered in that order become C, B, A, followed by the reversed hierarchy factories.
    ArrayList list = new ArrayList<>(size+ this.hierarchyFactories.size()+3);
    list.addAll(this.factories);
    Collections.reverse(list);
    ArrayList reverseHierarchyFactories = new ArrayList<>(this.hierarchyFactories);
    Collections.reverse(reverseHierarchyFactories);

    list.addAll(reverseHierarchyFactories);

    boolean datePatternSupported = SqlDateTypes.SUPPORTED;
    DateAdapter.DateKind dateType = DateAdapter.DateKind.DATE;
    int dateStyle = this.dateStyle;
    int timeStyle = this.timeStyle;
    // Add date adapters if not using the default style
    if (dateStyle!=2 || timeStyle!=2) {
      DateAdapter dateFactory = new DateAdapter<>(dateType, dateStyle, timeStyle);
      ClassAdapterFactory dateDeserializationFactory = new ClassAdapterFactory(Date.class, dateFactory);

      ClassAdapterFactory sqlDateFactory = null;
      ClassAdapterFactory timestampFactory = null;
      if (datePatternSupported) {
        DateAdapter.DateKind sqlDateType = SqlDateTypes.SQL_DATE;

        dateFactory = new DateAdapter<>(sqlDateType, dateStyle, timeStyle);
        sqlDateFactory = new ClassAdapterFactory(sqlDateType.dateClass, dateFactory);
        sqlDateType = SqlDateTypes.TIMESTAMP;

        dateFactory = new DateAdapter<>(sqlDateType, dateStyle, timeStyle);
        timestampFactory = new ClassAdapterFactory(sqlDateType.dateClass, dateFactory);
      }

      list.add(dateDeserializationFactory);
      if (datePatternSupported) {
        list.add(sqlDateFactory);
        list.add(timestampFactory);
      }
    }
    // The instance-creator map and both factory lists are passed as fresh copies, so later
    // registrations on this builder do not reach this instance.
    return new Json(
        this.excluder,
        this.fieldNamingPolicy,
        new HashMap<>(this.instanceCreators),
        this.serializeNulls,
        this.objectFactory,
        this.complexMapKeySerialization,
        this.numberPolicy,
        new ArrayList<>(this.factories),
        new ArrayList<>(this.hierarchyFactories),
        list,
        this.longPolicy,
        this.numberFactory,
        new ArrayList<>(this.reflectionFilters));
  }

  /**
   * Registers a type adapter for {@code type}. 
   */
  public final void registerTypeAdapter(Class type, Object typeAdapter) {
    // A null type fails here with NullPointerException before the adapter is checked.
    Objects.requireNonNull(type);
    W1_2.b(
        typeAdapter instanceof JsonSerializer
            || typeAdapter instanceof JsonDeserializer
            || typeAdapter instanceof InstanceFactory
            || typeAdapter instanceof ValueAdapter);

    // Object and JsonElement or any of its subclasses are rejected, so their built-in handling
    // cannot be replaced.
    if (type==Object.class || JsonElement.class.isAssignableFrom(type)) {
      throw new IllegalArgumentException("Cannot override built-in adapter for " + type);
    }

    // An adapter implementing several of these interfaces is registered under each one. For
    // example, an adapter that is both an InstanceFactory and a ValueAdapter is stored in
    // instanceCreators and also adds a TokenAdapterFactory.
    if (typeAdapter instanceof InstanceFactory) {
      this.instanceCreators.put(type, (InstanceFactory) typeAdapter);
    }
    ArrayList factories = this.factories;
    if (typeAdapter instanceof JsonSerializer
        || typeAdapter instanceof JsonDeserializer) {
      TypeReference typeToken = new TypeReference<>(type);
      // True when the token's type is the same object as its raw type; the flag is handed on to
      // TreeAdapter.Factory.
      boolean matchRawType = typeToken.type == typeToken.rawType;
      factories.add(new TreeAdapter.Factory(typeAdapter, typeToken, matchRawType));
    }
    if (typeAdapter instanceof ValueAdapter) {
      TypeReference typeToken = new TypeReference<>(type);
      factories.add(new TokenAdapterFactory(typeToken, (ValueAdapter) typeAdapter));
    }
  }


}
