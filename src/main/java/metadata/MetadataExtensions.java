/*
 * Declares protobuf-lite extensions that attach extra fields to Kotlin metadata messages. Each
 * extension is built once in a static initializer and then shared. Most are repeated Annotation
 * lists on Class, Constructor, Function, Property, EnumEntry, ValueParameter, Type and
 * TypeParameter. Two are singular: an int on Package and an annotation argument value on Property.
 * Callers pass these fields to a parsed message's extension accessors to read the values.
 */
package metadata;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter;

public final class MetadataExtensions {

  /**
   * Singular, message-valued extension on Property at field 151. Its default is the empty Value,
   * which is returned when the field is absent.
   */
  public static final GeneratedMessageLite.GeneratedExtension<Property, Annotation.Argument.Value> enumEntryAnnotations;

  /**
   * Extends ProtoBuf.Class at field 150. Many of these extensions share number 150, which works
   * because field numbers only need to differ within one containing message.
   */
  public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, List<Annotation>> functions;
  public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, List<Annotation>> constructorAnnotations;
  public static final GeneratedMessageLite.GeneratedExtension<Function, List<Annotation>> functionAnnotations;
  public static final GeneratedMessageLite.GeneratedExtension<Property, List<Annotation>> propertyAnnotations;
  public static final GeneratedMessageLite.GeneratedExtension<Property, List<Annotation>> propertyGetterAnnotations;
  /**
   * Property carries four extensions, at fields 150, 151, 152 and 153 (propertyAnnotations,
   * enumEntryAnnotations, propertyGetterAnnotations and this one). Each of those numbers must stay
   * distinct on Property so the values can be told apart.
   */
  public static final GeneratedMessageLite.GeneratedExtension<Property, List<Annotation>> enumEntries;
  public static final GeneratedMessageLite.GeneratedExtension<EnumEntry, List<Annotation>> entryAnnotations;
  public static final GeneratedMessageLite.GeneratedExtension<ValueParameter, List<Annotation>> parameterAnnotations;
  public static final GeneratedMessageLite.GeneratedExtension<Type, List<Annotation>> typeAnnotations;
  /**
   * Extends TypeParameter, not a constructor message, with repeated annotations at field 150.
   */
  public static final GeneratedMessageLite.GeneratedExtension<TypeParameter, List<Annotation>> constructors;
  public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, Integer> packageIndex;

  static {
    // Singular int32 extension on ProtoBuf.Package with default 0, so a message without this field reads
    // as 0.
    packageIndex = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);
  }

  static {
    // The arguments are, in order: the containing type's default instance, the element default
    // instance, no enum value map, field 150 typed as MESSAGE, not packed, and the element class.
    // A repeated extension reads as an empty list when no element is present.
    functions = GeneratedMessageLite.newRepeatedGeneratedExtension(
        ProtoBuf.Class.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        150, WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    constructorAnnotations = GeneratedMessageLite.newRepeatedGeneratedExtension(
        ProtoBuf.Constructor.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        150,
        WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    functionAnnotations = GeneratedMessageLite.newRepeatedGeneratedExtension(
        Function.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        150, WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    propertyAnnotations = GeneratedMessageLite.newRepeatedGeneratedExtension(
        Property.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        150, WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    // Field 152 keeps it apart from propertyAnnotations, which is also a repeated Annotation list
    // on Property.
    propertyGetterAnnotations = GeneratedMessageLite.newRepeatedGeneratedExtension(
        Property.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        152, WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    // Field 153 is the fourth number used on Property.
    enumEntries = GeneratedMessageLite.newRepeatedGeneratedExtension(
        Property.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        153, WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    // The same empty instance serves as both the default value and the message prototype used to
    // parse the field.
    Annotation.Argument.Value value = Annotation.Argument.Value.getDefaultInstance();

    enumEntryAnnotations = GeneratedMessageLite.newSingularGeneratedExtension(
        Property.getDefaultInstance(),
        value,
        value,
        null,
        151, WireFormat.FieldType.MESSAGE,
        Annotation.Argument.Value.class
    );
  }

  static {
    entryAnnotations = GeneratedMessageLite.newRepeatedGeneratedExtension(
        EnumEntry.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        150,
        WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    parameterAnnotations = GeneratedMessageLite.newRepeatedGeneratedExtension(
        ValueParameter.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        150, WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    typeAnnotations = GeneratedMessageLite.newRepeatedGeneratedExtension(
        Type.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        150,
        WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    // Repeated Annotation list on TypeParameter at field 150.
    constructors = GeneratedMessageLite.newRepeatedGeneratedExtension(
        TypeParameter.getDefaultInstance(),
        Annotation.getDefaultInstance(),
        null,
        150, WireFormat.FieldType.MESSAGE,
        false,
        Annotation.class
    );
  }
}
