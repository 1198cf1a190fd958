package metadata;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.a_2;

import message.Event;

import proto.Annotation;
import proto.EnumEntry;
import proto.Function;
import proto.KotlinClass;
import proto.LibraryMediaDao;
import proto.Property;
import proto.Resource;
import proto.Type;
import proto.TypeParameter;
import proto.ValueParameter;

/**
 * Extension fields on the proto message types, one descriptor each. A field number must be unique
 * only within the message it extends, so 150 can repeat across types.
 */
public final class MetadataExtensions {

  public static final Event.Extension<Property, Annotation.Argument.Value> enumEntryAnnotations;

  public static final Event.Extension<KotlinClass, List<Annotation>> functions;
  public static final Event.Extension<LibraryMediaDao, List<Annotation>> constructorAnnotations;
  public static final Event.Extension<Function, List<Annotation>> functionAnnotations;
  public static final Event.Extension<Property, List<Annotation>> propertyAnnotations;
  public static final Event.Extension<Property, List<Annotation>> propertyGetterAnnotations;
  public static final Event.Extension<Property, List<Annotation>> enumEntries;
  public static final Event.Extension<EnumEntry, List<Annotation>> entryAnnotations;
  public static final Event.Extension<ValueParameter, List<Annotation>> parameterAnnotations;
  public static final Event.Extension<Type, List<Annotation>> typeAnnotations;
  public static final Event.Extension<TypeParameter, List<Annotation>> constructors;
  public static final Event.Extension<Resource, Integer> packageIndex;

  static {
    // Singular int32 extension on Resource with default 0, so a message without this field reads
    // as 0.
    packageIndex = Event.newSingularExtension(Resource.defaultInstance, 0, null, null, 151, a_2.INT32, Integer.class);
  }

  static {
    // Repeated message extension; the false leaves it unpacked, since message-typed fields cannot
    // be packed.
    functions = Event.newRepeatedExtension(
        KotlinClass.defaultInstance,
        Annotation.defaultInstance,
        null,
        150, a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    constructorAnnotations = Event.newRepeatedExtension(
        LibraryMediaDao.defaultInstance,
        Annotation.defaultInstance,
        null,
        150,
        a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    functionAnnotations = Event.newRepeatedExtension(
        Function.defaultInstance,
        Annotation.defaultInstance,
        null,
        150, a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    // Property carries four extensions, at 150, 151, 152 and 153. A new extension on Property
    // needs a number outside these.
    propertyAnnotations = Event.newRepeatedExtension(
        Property.defaultInstance,
        Annotation.defaultInstance,
        null,
        150, a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    propertyGetterAnnotations = Event.newRepeatedExtension(
        Property.defaultInstance,
        Annotation.defaultInstance,
        null,
        152, a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    enumEntries = Event.newRepeatedExtension(
        Property.defaultInstance,
        Annotation.defaultInstance,
        null,
        153, a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    Annotation.Argument.Value value = Annotation.Argument.Value.defaultInstance;

    // The only singular message extension here. Value's default instance is its default, so a
    // Property without this field yields an empty Value rather than null.
    enumEntryAnnotations = Event.newSingularExtension(
        Property.defaultInstance,
        value,
        value,
        null,
        151, a_2.MESSAGE,
        Annotation.Argument.Value.class
    );
  }

  static {
    entryAnnotations = Event.newRepeatedExtension(
        EnumEntry.defaultInstance,
        Annotation.defaultInstance,
        null,
        150,
        a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    parameterAnnotations = Event.newRepeatedExtension(
        ValueParameter.defaultInstance,
        Annotation.defaultInstance,
        null,
        150, a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    typeAnnotations = Event.newRepeatedExtension(
        Type.defaultInstance,
        Annotation.defaultInstance,
        null,
        150,
        a_2.MESSAGE,
        false,
        Annotation.class
    );
  }

  static {
    constructors = Event.newRepeatedExtension(
        TypeParameter.defaultInstance,
        Annotation.defaultInstance,
        null,
        150, a_2.MESSAGE,
        false,
        Annotation.class
    );
  }
}
