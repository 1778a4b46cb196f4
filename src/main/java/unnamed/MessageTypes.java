/*
 * Defines protobuf-micro message classes as static members of one holder, each storing every field
 * as a value plus a boolean that records whether it was set. Parsing flows from parseFrom or
 * a(CodedInputStreamMicro) into mergeFrom, which reads tags in a loop and dispatches each one to a
 * setter. Writing flows through a(CodedOutputStreamMicro), which emits only fields whose flag is
 * true, in ascending field number. Sizing goes through a(), which calls b() when no size is
 * cached; b() totals the per-field sizes into cachedSize. CountsMessage also appears as a nested
 * sub-message field inside BytesAndSubMessage, TextAndNestedMessage and TenFieldMessage.
 */
package unnamed;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Serves only as a namespace for the static nested message classes; it declares no fields or
 * methods of its own.
 */
public final class MessageTypes {

    /**
     * Six scalar fields: two strings, two longs, a boolean and an int. Field 6 is declared before
     * field 3, but it is still written and sized last, because a(CodedOutputStreamMicro) and b()
     * walk the fields by number, not by declaration order.
     */
    public static final class ScalarMessage extends MessageMicro {
        /**
         * Presence flag for field 1. Only setField1 makes it true, so a message parsed without tag
         * 10 keeps it false, and field 1 is then skipped on write and in the size.
         */
        private boolean field1Set;
        /**
         * Value getField1 returns while hasField1 is false. The flag, not a non-empty value,
         * decides whether the field is written, so an explicitly set empty string is still
         * emitted.
         */
        private String field1 = "";

        private boolean field2Set;
        private String field2 = "";

        private boolean field6Set;
        private int field6 = 0;

        private boolean field3Set;
        private long field3 = 0L;

        private boolean field4Set;
        private long field4 = 0L;

        private boolean field5Set;
        private boolean field5 = false;

        /**
         * -1 means no size has been computed yet. Only b() assigns this field, so a() returns
         * whatever the most recent b() call stored.
         */
        private int cachedSize = -1;

        /**
         * Runs the inherited a(byte[]) on a fresh instance and casts the result to ScalarMessage;
         * a result of any other type would throw ClassCastException.
         */
        public static ScalarMessage parseFrom(byte[] bytes) {
            return (ScalarMessage) new ScalarMessage().a(bytes);
        }

        @Override
        public int a() {
            // A negative cache means b() has never run on this instance. The first call computes
            // and stores the total; later calls return the stored number without walking the
            // fields again.
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            // Routes the inherited hook to the typed mergeFrom. Fields already set on this
            // instance keep their values unless the input carries their tags again.
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            // Each field is passed to pbOut with its field number only when its flag is set, in
            // the order 1 to 6. An all-unset message writes nothing.
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField2()) {
                pbOut.a(2, getField2());
            }
            if (hasField3()) {
                pbOut.a(3, getField3());
            }
            if (hasField4()) {
                pbOut.a(4, getField4());
            }
            if (hasField5()) {
                pbOut.a(5, getField5());
            }
            if (hasField6()) {
                pbOut.a(6, getField6());
            }
        }

        @Override
        public int b() {
            // Totals the encoded size of each set field and records it in cachedSize. A field
            // added to or removed from this method must change the same way in
            // a(CodedOutputStreamMicro) and mergeFrom, or the three disagree.
            int size = 0;
            if (hasField1()) {
                // size is still 0 here, so the plain assignment equals an addition. Every later
                // field accumulates with +=.
                size = 0 + CodedOutputStreamMicro.b(1, getField1());
            }
            if (hasField2()) {
                size += CodedOutputStreamMicro.b(2, getField2());
            }
            if (hasField3()) {
                // Both long fields, 3 and 4, are sized with the static c(...) overload, the same
                // one used for the int field 6.
                size += CodedOutputStreamMicro.c(3, getField3());
            }
            if (hasField4()) {
                size += CodedOutputStreamMicro.c(4, getField4());
            }
            if (hasField5()) {
                // The boolean field is sized with the b(...) overload, the same name used for the
                // string fields, chosen by argument type.
                size += CodedOutputStreamMicro.b(5, getField5());
            }
            if (hasField6()) {
                size += CodedOutputStreamMicro.c(6, getField6());
            }

            // Storing the total lets a() answer later size queries without recomputing.
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public String getField1() {
            return field1;
        }

        /**
         * Marks the field present and returns this so calls chain, e.g. new
         * ScalarMessage().setField1(s).setField6(2) ends with hasField1 and hasField6 true and the
         * other four flags false. The string is stored without a null check.
         */
        public ScalarMessage setField1(String v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public String getField2() {
            return field2;
        }

        public ScalarMessage setField2(String v) {
            field2Set = true;
            field2 = v;
            return this;
        }

        public boolean hasField3() {
            return field3Set;
        }

        public long getField3() {
            return field3;
        }

        /**
         * Long setter for field 3. Calling it with 0 still sets the flag, so a zero value is
         * written, unlike a field that was never set.
         */
        public ScalarMessage setField3(long v) {
            field3Set = true;
            field3 = v;
            return this;
        }

        public boolean hasField4() {
            return field4Set;
        }

        public long getField4() {
            return field4;
        }

        public ScalarMessage setField4(long v) {
            field4Set = true;
            field4 = v;
            return this;
        }

        public boolean hasField5() {
            return field5Set;
        }

        public boolean getField5() {
            return field5;
        }

        /**
         * Setting false still marks field 5 present, so false is written. An untouched field is
         * omitted, even though getField5 also returns false in that case.
         */
        public ScalarMessage setField5(boolean v) {
            field5Set = true;
            field5 = v;
            return this;
        }

        public boolean hasField6() {
            return field6Set;
        }

        public int getField6() {
            return field6;
        }

        public ScalarMessage setField6(int v) {
            field6Set = true;
            field6 = v;
            return this;
        }

        public ScalarMessage mergeFrom(CodedInputStreamMicro pbInput) {
            // Reads tags until a case returns. Each tag is the field number times 8 plus the wire
            // type. A tag repeated in the input calls its setter again, so the last occurrence
            // wins.
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    // Tag 0 ends parsing and returns this. Protobuf never assigns field number 0,
                    // so 0 cannot name a real field.
                    case 0: {
                        return this;
                    }
                    // 10 = 1*8 + 2: field 1 with wire type 2 (length-delimited), read through
                    // pbInput.g as a string.
                    case 10: {
                        setField1(pbInput.g());
                        break;
                    }
                    // 18 = 2*8 + 2: field 2, another length-delimited string.
                    case 18: {
                        setField2(pbInput.g());
                        break;
                    }
                    // 24 = 3*8 + 0: field 3 with wire type 0 (varint), read through pbInput.c into
                    // the long setter.
                    case 24: {
                        setField3(pbInput.c());
                        break;
                    }
                    // 32 = 4*8 + 0: field 4, a second varint long, read the same way as field 3.
                    case 32: {
                        setField4(pbInput.c());
                        break;
                    }
                    // 40 = 5*8 + 0: field 5 as a varint, read through pbInput.f into the boolean
                    // setter.
                    case 40: {
                        setField5(pbInput.f());
                        break;
                    }
                    // 48 = 6*8 + 0: field 6 as a varint, read through pbInput.e into the int
                    // setter.
                    case 48: {
                        setField6(pbInput.e());
                        break;
                    }
                    // Any other tag lands here. That includes a known field number with an
                    // unexpected wire type, such as 11 = 1*8 + 3 for field 1. When the inherited
                    // a(pbInput, tag) returns false, parsing stops and returns the fields read so
                    // far; otherwise the loop continues with the next tag.
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * One byte-string field at number 1, with the same presence-flag rules as the string messages.
     */
    public static final class BytesMessage extends MessageMicro {
        private boolean field1Set;
        /**
         * Starts as the shared constant ByteStringMicro.a. getField1 returns that constant until a
         * setter or tag 10 replaces it.
         */
        private ByteStringMicro field1 = ByteStringMicro.a;

        /**
         * -1 until b() first runs; a() checks the sign to decide whether to call b().
         */
        private int cachedSize = -1;

        /**
         * Same pattern as ScalarMessage.parseFrom: a fresh instance fed to the inherited
         * a(byte[]), with the result cast back to BytesMessage.
         */
        public static BytesMessage parseFrom(byte[] bytes) {
            return (BytesMessage) new BytesMessage().a(bytes);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            // With field 1 unset, nothing is written, and b() reports a size of 0 to match.
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
        }

        @Override
        public int b() {
            // Starts at 0 and adds the single field only when present, so an empty message caches
            // 0 rather than leaving -1.
            int size = 0;
            if (hasField1()) {
                size += CodedOutputStreamMicro.b(1, getField1());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public ByteStringMicro getField1() {
            return field1;
        }

        /**
         * Stores the reference without a null check and sets the flag; the flag alone decides
         * whether the bytes are written.
         */
        public BytesMessage setField1(ByteStringMicro v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        /**
         * Only tag 10 (field 1, wire type 2) is recognised. It is read through pbInput.h into a
         * ByteStringMicro, where string fields elsewhere use pbInput.g.
         */
        public BytesMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    // Tag 0 returns the message as built so far, which may still have field 1
                    // unset.
                    case 0: {
                        return this;
                    }
                    case 10: {
                        setField1(pbInput.h());
                        break;
                    }
                    // Unrecognised tags go to the inherited a(pbInput, tag); a false result ends
                    // the loop.
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Pairs a byte string at field 1 with a nested CountsMessage at field 2. Writing, sizing and
     * parsing each handle field 1 before field 2.
     */
    public static final class BytesAndSubMessage extends MessageMicro {
        private boolean field1Set;
        private ByteStringMicro field1 = ByteStringMicro.a;

        private boolean field2Set;
        /**
         * null until set, so getField2 returns null on a message that never received one.
         * hasField2, not a null check, is what a(CodedOutputStreamMicro) and b() consult.
         */
        private CountsMessage field2 = null;

        /**
         * Holds this message's own total; the nested CountsMessage keeps a separate cachedSize of
         * its own.
         */
        private int cachedSize = -1;

        public static BytesAndSubMessage parseFrom(byte[] bytes) {
            return (BytesAndSubMessage) new BytesAndSubMessage().a(bytes);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField2()) {
                // The nested message object is passed to pbOut.a as a whole, after the byte field,
                // which keeps field-number order.
                pbOut.a(2, getField2());
            }
        }

        @Override
        public int b() {
            int size = 0;
            if (hasField1()) {
                size += CodedOutputStreamMicro.b(1, getField1());
            }
            if (hasField2()) {
                // The nested message's contribution is computed through the static b(...) overload
                // that takes a message argument.
                size += CodedOutputStreamMicro.b(2, getField2());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public ByteStringMicro getField1() {
            return field1;
        }

        public BytesAndSubMessage setField1(ByteStringMicro v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public CountsMessage getField2() {
            return field2;
        }

        public BytesAndSubMessage setField2(CountsMessage v) {
            // Rejects null before touching the flag. A failed call leaves both hasField2 and
            // getField2 as they were.
            if (v == null) {
                throw new NullPointerException();
            }
            field2Set = true;
            field2 = v;
            return this;
        }

        public BytesAndSubMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        // Tag 10 = 1*8 + 2 is read through pbInput.h, as in BytesMessage.
                        setField1(pbInput.h());
                        break;
                    }
                    // 18 = 2*8 + 2: a fresh CountsMessage is passed to pbInput.a and then stored.
                    // A second tag 18 therefore replaces the first nested value instead of merging
                    // into it.
                    case 18: {
                        CountsMessage v = new CountsMessage();
                        pbInput.a(v);
                        setField2(v);
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A boolean at field 1 and three ints at fields 3 to 5. Field number 2 has no case, so a tag
     * for it, such as 16 = 2*8 + 0, falls to the default branch in mergeFrom.
     */
    public static final class CountsMessage extends MessageMicro {
        private boolean field1Set;
        private boolean field1 = false;

        private boolean field3Set;
        private int field3 = 0;

        private boolean field4Set;
        private int field4 = 0;

        private boolean field5Set;
        private int field5 = 0;

        /**
         * -1 until b() runs. When this message is nested, its own a()/b() pair maintains this
         * value independently of the outer message.
         */
        private int cachedSize = -1;

        /**
         * Lets a CountsMessage be parsed on its own from bytes, outside any enclosing message.
         */
        public static CountsMessage parseFrom(byte[] bytes) {
            return (CountsMessage) new CountsMessage().a(bytes);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            // Emits fields 1, 3, 4 and 5 in that order. A gap in numbering needs no placeholder:
            // an absent number is simply not written.
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField3()) {
                pbOut.a(3, getField3());
            }
            if (hasField4()) {
                pbOut.a(4, getField4());
            }
            if (hasField5()) {
                pbOut.a(5, getField5());
            }
        }

        @Override
        public int b() {
            // The boolean uses b(...); the three ints use c(...), the same overload as the int
            // fields in ScalarMessage and IntStringMessage.
            int size = 0;
            if (hasField1()) {
                size = 0 + CodedOutputStreamMicro.b(1, getField1());
            }
            if (hasField3()) {
                size += CodedOutputStreamMicro.c(3, getField3());
            }
            if (hasField4()) {
                size += CodedOutputStreamMicro.c(4, getField4());
            }
            if (hasField5()) {
                size += CodedOutputStreamMicro.c(5, getField5());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public boolean getField1() {
            return field1;
        }

        /**
         * Marks field 1 present even for false, so false is then written explicitly.
         */
        public CountsMessage setField1(boolean v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField3() {
            return field3Set;
        }

        public int getField3() {
            return field3;
        }

        public CountsMessage setField3(int v) {
            field3Set = true;
            field3 = v;
            return this;
        }

        public boolean hasField4() {
            return field4Set;
        }

        public int getField4() {
            return field4;
        }

        public CountsMessage setField4(int v) {
            field4Set = true;
            field4 = v;
            return this;
        }

        public boolean hasField5() {
            return field5Set;
        }

        public int getField5() {
            return field5;
        }

        public CountsMessage setField5(int v) {
            field5Set = true;
            field5 = v;
            return this;
        }

        /**
         * Same loop as the other messages. Values arriving twice for a field overwrite each other,
         * and the loop returns on tag 0 or when the default branch's call returns false.
         */
        public CountsMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = 1*8 + 0: field 1 as a varint, read through pbInput.f, like
                    // ScalarMessage's boolean field 5.
                    case 8: {
                        setField1(pbInput.f());
                        break;
                    }
                    // 24 = 3*8 + 0: field 3, a varint int, read through pbInput.e.
                    case 24: {
                        setField3(pbInput.e());
                        break;
                    }
                    // 32 = 4*8 + 0: field 4, read the same way as field 3.
                    case 32: {
                        setField4(pbInput.e());
                        break;
                    }
                    // 40 = 5*8 + 0: field 5, the last int field. Any higher field number falls to
                    // the default branch.
                    case 40: {
                        setField5(pbInput.e());
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A boolean at field 1 followed by three strings at fields 2 to 4, each with its own
     * independent presence flag.
     */
    public static final class BoolStringsMessage extends MessageMicro {
        private boolean field1Set;
        private boolean field1 = false;

        private boolean field2Set;
        private String field2 = "";

        private boolean field3Set;
        private String field3 = "";

        private boolean field4Set;
        private String field4 = "";

        /**
         * -1 until first computed by b().
         */
        private int cachedSize = -1;

        public static BoolStringsMessage parseFrom(byte[] bytes) {
            return (BoolStringsMessage) new BoolStringsMessage().a(bytes);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            // Written in order 1 to 4, each only when flagged. For example, a message with just
            // field 3 set writes one entry.
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField2()) {
                pbOut.a(2, getField2());
            }
            if (hasField3()) {
                pbOut.a(3, getField3());
            }
            if (hasField4()) {
                pbOut.a(4, getField4());
            }
        }

        @Override
        public int b() {
            // The boolean is sized with b(...), as are the three strings; the overload is picked
            // by argument type.
            int size = 0;
            if (hasField1()) {
                size = 0 + CodedOutputStreamMicro.b(1, getField1());
            }
            if (hasField2()) {
                size += CodedOutputStreamMicro.b(2, getField2());
            }
            if (hasField3()) {
                size += CodedOutputStreamMicro.b(3, getField3());
            }
            if (hasField4()) {
                size += CodedOutputStreamMicro.b(4, getField4());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public boolean getField1() {
            return field1;
        }

        public BoolStringsMessage setField1(boolean v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public String getField2() {
            return field2;
        }

        public BoolStringsMessage setField2(String v) {
            field2Set = true;
            field2 = v;
            return this;
        }

        public boolean hasField3() {
            return field3Set;
        }

        public String getField3() {
            return field3;
        }

        public BoolStringsMessage setField3(String v) {
            field3Set = true;
            field3 = v;
            return this;
        }

        public boolean hasField4() {
            return field4Set;
        }

        public String getField4() {
            return field4;
        }

        public BoolStringsMessage setField4(String v) {
            field4Set = true;
            field4 = v;
            return this;
        }

        /**
         * Tag values step by 8 because consecutive field numbers share wire type 2, except field
         * 1, which is a varint.
         */
        public BoolStringsMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = 1*8 + 0: the boolean field as a varint, read through pbInput.f.
                    case 8: {
                        setField1(pbInput.f());
                        break;
                    }
                    // 18 = 2*8 + 2: first string field.
                    case 18: {
                        setField2(pbInput.g());
                        break;
                    }
                    // 26 = 3*8 + 2: second string field.
                    case 26: {
                        setField3(pbInput.g());
                        break;
                    }
                    // 34 = 4*8 + 2: third string field. A tag such as 42 for field 5 has no case
                    // and goes to the default branch.
                    case 34: {
                        setField4(pbInput.g());
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * An int at field 1 and a string at field 2. The int is read with pbInput.e, sized with c(...)
     * and written with pbOut.a, the same combination CountsMessage uses for its ints.
     */
    public static final class IntStringMessage extends MessageMicro {
        private boolean field1Set;
        private int field1 = 0;

        private boolean field2Set;
        private String field2 = "";

        /**
         * -1 until b() stores a total.
         */
        private int cachedSize = -1;

        public static IntStringMessage parseFrom(byte[] bytes) {
            return (IntStringMessage) new IntStringMessage().a(bytes);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField2()) {
                pbOut.a(2, getField2());
            }
        }

        @Override
        public int b() {
            int size = 0;
            if (hasField1()) {
                // Assignment from 0 equals an addition; field 2 then adds its own size with +=.
                size = 0 + CodedOutputStreamMicro.c(1, getField1());
            }
            if (hasField2()) {
                size += CodedOutputStreamMicro.b(2, getField2());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public int getField1() {
            return field1;
        }

        /**
         * Setting 0 still marks field 1 present, so a zero int is written rather than omitted.
         */
        public IntStringMessage setField1(int v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public String getField2() {
            return field2;
        }

        public IntStringMessage setField2(String v) {
            field2Set = true;
            field2 = v;
            return this;
        }

        /**
         * Recognises tags 8 and 18 only; everything else goes through the inherited a(pbInput,
         * tag).
         */
        public IntStringMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = 1*8 + 0: the int field as a varint.
                    case 8: {
                        setField1(pbInput.e());
                        break;
                    }
                    // 18 = 2*8 + 2: the string field, length-delimited.
                    case 18: {
                        setField2(pbInput.g());
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Two strings at fields 1 and 2 and a nested CountsMessage at field 3. The nested field is
     * null until set, and a null argument to its setter is rejected.
     */
    public static final class TextAndNestedMessage extends MessageMicro {
        private boolean field1Set;
        private String field1 = "";

        private boolean field2Set;
        private String field2 = "";

        private boolean field3Set;
        /**
         * null until set; getField3 can return null when hasField3 is false.
         */
        private CountsMessage field3 = null;

        private int cachedSize = -1;

        public static TextAndNestedMessage parseFrom(byte[] bytes) {
            return (TextAndNestedMessage) new TextAndNestedMessage().a(bytes);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField2()) {
                pbOut.a(2, getField2());
            }
            // The nested message is written last because it has the highest field number here.
            if (hasField3()) {
                pbOut.a(3, getField3());
            }
        }

        @Override
        public int b() {
            int size = 0;
            if (hasField1()) {
                size = 0 + CodedOutputStreamMicro.b(1, getField1());
            }
            if (hasField2()) {
                size += CodedOutputStreamMicro.b(2, getField2());
            }
            if (hasField3()) {
                // The nested message's share of the total comes from the static b(...) overload
                // that takes a message.
                size += CodedOutputStreamMicro.b(3, getField3());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public String getField1() {
            return field1;
        }

        public TextAndNestedMessage setField1(String v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public String getField2() {
            return field2;
        }

        public TextAndNestedMessage setField2(String v) {
            field2Set = true;
            field2 = v;
            return this;
        }

        public boolean hasField3() {
            return field3Set;
        }

        public CountsMessage getField3() {
            return field3;
        }

        public TextAndNestedMessage setField3(CountsMessage v) {
            // Throws before changing the flag, so a rejected null leaves the previous nested value
            // in place.
            if (v == null) {
                throw new NullPointerException();
            }
            field3Set = true;
            field3 = v;
            return this;
        }

        public TextAndNestedMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = 1*8 + 2: first string.
                    case 10: {
                        setField1(pbInput.g());
                        break;
                    }
                    // 18 = 2*8 + 2: second string.
                    case 18: {
                        setField2(pbInput.g());
                        break;
                    }
                    // 26 = 3*8 + 2: nested CountsMessage. A new instance is passed to pbInput.a
                    // per occurrence, so the last occurrence replaces any earlier one.
                    case 26: {
                        CountsMessage v = new CountsMessage();
                        pbInput.a(v);
                        setField3(v);
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Three string fields numbered 1 to 3, all length-delimited, each with a presence flag.
     */
    public static final class ThreeStringMessage extends MessageMicro {
        private boolean field1Set;
        private String field1 = "";

        private boolean field2Set;
        private String field2 = "";

        private boolean field3Set;
        private String field3 = "";

        private int cachedSize = -1;

        /**
         * Fresh instance fed to the inherited a(byte[]) and cast back to ThreeStringMessage.
         */
        public static ThreeStringMessage parseFrom(byte[] bytes) {
            return (ThreeStringMessage) new ThreeStringMessage().a(bytes);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            // Emits in order 1, 2, 3; only fields whose setters ran are written.
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField2()) {
                pbOut.a(2, getField2());
            }
            if (hasField3()) {
                pbOut.a(3, getField3());
            }
        }

        @Override
        public int b() {
            // A message with none of the three set caches 0.
            int size = 0;
            if (hasField1()) {
                size = 0 + CodedOutputStreamMicro.b(1, getField1());
            }
            if (hasField2()) {
                size += CodedOutputStreamMicro.b(2, getField2());
            }
            if (hasField3()) {
                size += CodedOutputStreamMicro.b(3, getField3());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public String getField1() {
            return field1;
        }

        public ThreeStringMessage setField1(String v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public String getField2() {
            return field2;
        }

        public ThreeStringMessage setField2(String v) {
            field2Set = true;
            field2 = v;
            return this;
        }

        public boolean hasField3() {
            return field3Set;
        }

        public String getField3() {
            return field3;
        }

        public ThreeStringMessage setField3(String v) {
            field3Set = true;
            field3 = v;
            return this;
        }

        /**
         * Recognises tags 10, 18 and 26, which are fields 1 to 3 with wire type 2.
         */
        public ThreeStringMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = 1*8 + 2.
                    case 10: {
                        setField1(pbInput.g());
                        break;
                    }
                    // 18 = 2*8 + 2.
                    case 18: {
                        setField2(pbInput.g());
                        break;
                    }
                    // 26 = 3*8 + 2; a varint tag for this field, 24, would go to the default
                    // branch instead.
                    case 26: {
                        setField3(pbInput.g());
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Six string fields numbered 1 to 6. Unlike the classes above, it has no static parseFrom, so
     * input reaches it through a(CodedInputStreamMicro) or mergeFrom directly.
     */
    public static final class SixStringMessage extends MessageMicro {
        private boolean field1Set;
        private String field1 = "";

        private boolean field2Set;
        private String field2 = "";

        private boolean field3Set;
        private String field3 = "";

        private boolean field4Set;
        private String field4 = "";

        private boolean field5Set;
        private String field5 = "";

        private boolean field6Set;
        private String field6 = "";

        /**
         * -1 until b() runs; only b() writes it.
         */
        private int cachedSize = -1;

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            // Emits strings 1 to 6 in ascending order, each gated by its own flag.
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField2()) {
                pbOut.a(2, getField2());
            }
            if (hasField3()) {
                pbOut.a(3, getField3());
            }
            if (hasField4()) {
                pbOut.a(4, getField4());
            }
            if (hasField5()) {
                pbOut.a(5, getField5());
            }
            if (hasField6()) {
                pbOut.a(6, getField6());
            }
        }

        @Override
        public int b() {
            // Every field here is a string, so each set field adds its size through the b(...)
            // overload.
            int size = 0;
            if (hasField1()) {
                size = 0 + CodedOutputStreamMicro.b(1, getField1());
            }
            if (hasField2()) {
                size += CodedOutputStreamMicro.b(2, getField2());
            }
            if (hasField3()) {
                size += CodedOutputStreamMicro.b(3, getField3());
            }
            if (hasField4()) {
                size += CodedOutputStreamMicro.b(4, getField4());
            }
            if (hasField5()) {
                size += CodedOutputStreamMicro.b(5, getField5());
            }
            if (hasField6()) {
                size += CodedOutputStreamMicro.b(6, getField6());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public String getField1() {
            return field1;
        }

        /**
         * Chaining setter without a null check; sets the flag even for an empty string.
         */
        public SixStringMessage setField1(String v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public String getField2() {
            return field2;
        }

        public SixStringMessage setField2(String v) {
            field2Set = true;
            field2 = v;
            return this;
        }

        public boolean hasField3() {
            return field3Set;
        }

        public String getField3() {
            return field3;
        }

        public SixStringMessage setField3(String v) {
            field3Set = true;
            field3 = v;
            return this;
        }

        public boolean hasField4() {
            return field4Set;
        }

        public String getField4() {
            return field4;
        }

        public SixStringMessage setField4(String v) {
            field4Set = true;
            field4 = v;
            return this;
        }

        public boolean hasField5() {
            return field5Set;
        }

        public String getField5() {
            return field5;
        }

        public SixStringMessage setField5(String v) {
            field5Set = true;
            field5 = v;
            return this;
        }

        public boolean hasField6() {
            return field6Set;
        }

        public String getField6() {
            return field6;
        }

        public SixStringMessage setField6(String v) {
            field6Set = true;
            field6 = v;
            return this;
        }

        /**
         * Maps tags 10 through 50 in steps of 8 to fields 1 to 6 with wire type 2.
         */
        public SixStringMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = 1*8 + 2.
                    case 10: {
                        setField1(pbInput.g());
                        break;
                    }
                    // 18 = 2*8 + 2.
                    case 18: {
                        setField2(pbInput.g());
                        break;
                    }
                    // 26 = 3*8 + 2.
                    case 26: {
                        setField3(pbInput.g());
                        break;
                    }
                    // 34 = 4*8 + 2.
                    case 34: {
                        setField4(pbInput.g());
                        break;
                    }
                    // 42 = 5*8 + 2.
                    case 42: {
                        setField5(pbInput.g());
                        break;
                    }
                    // 50 = 6*8 + 2: last recognised field. 58 (field 7) goes to the default
                    // branch.
                    case 50: {
                        setField6(pbInput.g());
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Ten fields: ints at 1, 5 and 10, strings at 2 to 4 and 6 to 8, and a nested CountsMessage at
     * 9. It has no static parseFrom of its own.
     */
    public static final class TenFieldMessage extends MessageMicro {
        private boolean field1Set;
        private int field1 = 0;

        private boolean field2Set;
        private String field2 = "";

        private boolean field3Set;
        private String field3 = "";

        private boolean field4Set;
        private String field4 = "";

        private boolean field5Set;
        private int field5 = 0;

        private boolean field6Set;
        private String field6 = "";

        private boolean field7Set;
        private String field7 = "";

        private boolean field8Set;
        private String field8 = "";

        private boolean field9Set;
        /**
         * null until set. Writing and sizing consult field9Set, not the reference.
         */
        private CountsMessage field9 = null;

        private boolean field10Set;
        private int field10 = 0;

        /**
         * -1 until b() first runs.
         */
        private int cachedSize = -1;

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            if (hasField1()) {
                // Field 1 is written through pbOut.b and sized with d(...), while the int fields 5
                // and 10 use pbOut.a and c(...). Its reader in mergeFrom is pbInput.i.
                pbOut.b(1, getField1());
            }
            if (hasField2()) {
                pbOut.a(2, getField2());
            }
            if (hasField3()) {
                pbOut.a(3, getField3());
            }
            if (hasField4()) {
                pbOut.a(4, getField4());
            }
            if (hasField5()) {
                pbOut.a(5, getField5());
            }
            if (hasField6()) {
                pbOut.a(6, getField6());
            }
            if (hasField7()) {
                pbOut.a(7, getField7());
            }
            if (hasField8()) {
                pbOut.a(8, getField8());
            }
            if (hasField9()) {
                // The nested CountsMessage is written at field 9, between the last string field
                // and the int field 10.
                pbOut.a(9, getField9());
            }
            if (hasField10()) {
                pbOut.a(10, getField10());
            }
        }

        @Override
        public int b() {
            int size = 0;
            if (hasField1()) {
                // Field 1 uses the d(...) overload, the counterpart to its pbOut.b write above.
                size = 0 + CodedOutputStreamMicro.d(1, getField1());
            }
            if (hasField2()) {
                size += CodedOutputStreamMicro.b(2, getField2());
            }
            if (hasField3()) {
                size += CodedOutputStreamMicro.b(3, getField3());
            }
            if (hasField4()) {
                size += CodedOutputStreamMicro.b(4, getField4());
            }
            if (hasField5()) {
                size += CodedOutputStreamMicro.c(5, getField5());
            }
            if (hasField6()) {
                size += CodedOutputStreamMicro.b(6, getField6());
            }
            if (hasField7()) {
                size += CodedOutputStreamMicro.b(7, getField7());
            }
            if (hasField8()) {
                size += CodedOutputStreamMicro.b(8, getField8());
            }
            if (hasField9()) {
                // The nested message's size enters the total through the b(...) overload that
                // takes a message.
                size += CodedOutputStreamMicro.b(9, getField9());
            }
            if (hasField10()) {
                // Field 10, an int, uses c(...) like field 5.
                size += CodedOutputStreamMicro.c(10, getField10());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public int getField1() {
            return field1;
        }

        public TenFieldMessage setField1(int v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public String getField2() {
            return field2;
        }

        public TenFieldMessage setField2(String v) {
            field2Set = true;
            field2 = v;
            return this;
        }

        public boolean hasField3() {
            return field3Set;
        }

        public String getField3() {
            return field3;
        }

        public TenFieldMessage setField3(String v) {
            field3Set = true;
            field3 = v;
            return this;
        }

        public boolean hasField4() {
            return field4Set;
        }

        public String getField4() {
            return field4;
        }

        public TenFieldMessage setField4(String v) {
            field4Set = true;
            field4 = v;
            return this;
        }

        public boolean hasField5() {
            return field5Set;
        }

        public int getField5() {
            return field5;
        }

        public TenFieldMessage setField5(int v) {
            field5Set = true;
            field5 = v;
            return this;
        }

        public boolean hasField6() {
            return field6Set;
        }

        public String getField6() {
            return field6;
        }

        public TenFieldMessage setField6(String v) {
            field6Set = true;
            field6 = v;
            return this;
        }

        public boolean hasField7() {
            return field7Set;
        }

        public String getField7() {
            return field7;
        }

        public TenFieldMessage setField7(String v) {
            field7Set = true;
            field7 = v;
            return this;
        }

        public boolean hasField8() {
            return field8Set;
        }

        public String getField8() {
            return field8;
        }

        public TenFieldMessage setField8(String v) {
            field8Set = true;
            field8 = v;
            return this;
        }

        public boolean hasField9() {
            return field9Set;
        }

        public CountsMessage getField9() {
            return field9;
        }

        /**
         * Throws on null before setting the flag, matching the other nested-message setters.
         */
        public TenFieldMessage setField9(CountsMessage v) {
            if (v == null) {
                throw new NullPointerException();
            }
            field9Set = true;
            field9 = v;
            return this;
        }

        public boolean hasField10() {
            return field10Set;
        }

        public int getField10() {
            return field10;
        }

        public TenFieldMessage setField10(int v) {
            field10Set = true;
            field10 = v;
            return this;
        }

        /**
         * Recognises fields 1 to 10. Tag 80 for field 10 is the largest, and anything beyond goes
         * to the default branch.
         */
        public TenFieldMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = 1*8 + 0: field 1 as a varint, read through pbInput.i, the only use of
                    // that reader among these classes.
                    case 8: {
                        setField1(pbInput.i());
                        break;
                    }
                    // 18 = 2*8 + 2: first string.
                    case 18: {
                        setField2(pbInput.g());
                        break;
                    }
                    // 26 = 3*8 + 2.
                    case 26: {
                        setField3(pbInput.g());
                        break;
                    }
                    // 34 = 4*8 + 2.
                    case 34: {
                        setField4(pbInput.g());
                        break;
                    }
                    // 40 = 5*8 + 0: field 5, a varint int, read through pbInput.e.
                    case 40: {
                        setField5(pbInput.e());
                        break;
                    }
                    // 50 = 6*8 + 2.
                    case 50: {
                        setField6(pbInput.g());
                        break;
                    }
                    // 58 = 7*8 + 2.
                    case 58: {
                        setField7(pbInput.g());
                        break;
                    }
                    // 66 = 8*8 + 2.
                    case 66: {
                        setField8(pbInput.g());
                        break;
                    }
                    // 74 = 9*8 + 2: nested CountsMessage. A fresh instance per occurrence means
                    // the last one wins.
                    case 74: {
                        CountsMessage v = new CountsMessage();
                        pbInput.a(v);
                        setField9(v);
                        break;
                    }
                    // 80 = 10*8 + 0: field 10, a varint int.
                    case 80: {
                        setField10(pbInput.e());
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Eleven fields: ints at 1 and 8 to 10, a long at 2, and strings at 3 to 7 and 11. It has no
     * static parseFrom, and it is the only class here with a clear method.
     */
    public static final class ElevenFieldMessage extends MessageMicro {
        private boolean field1Set;
        private int field1 = 0;

        private boolean field2Set;
        private long field2 = 0L;

        private boolean field3Set;
        private String field3 = "";

        private boolean field4Set;
        private String field4 = "";

        private boolean field5Set;
        private String field5 = "";

        private boolean field6Set;
        private String field6 = "";

        private boolean field7Set;
        private String field7 = "";

        private boolean field8Set;
        /**
         * Defaults to 1, not 0. getField8 returns 1 for a message that never received tag 64,
         * while hasField8 stays false and the field is not written.
         */
        private int field8 = 1;

        private boolean field9Set;
        private int field9 = 0;

        private boolean field10Set;
        private int field10 = 0;

        private boolean field11Set;
        private String field11 = "";

        /**
         * -1 until b() first runs; clearField6 does not reset it.
         */
        private int cachedSize = -1;

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public MessageMicro a(CodedInputStreamMicro pbInput) {
            return mergeFrom(pbInput);
        }

        @Override
        public void a(CodedOutputStreamMicro pbOut) throws IOException {
            if (hasField1()) {
                pbOut.a(1, getField1());
            }
            if (hasField2()) {
                // Field 2, a long, is written through pbOut.b and sized with d(...), while
                // ScalarMessage's longs use pbOut.a and c(...). Its reader here is pbInput.d.
                pbOut.b(2, getField2());
            }
            if (hasField3()) {
                pbOut.a(3, getField3());
            }
            if (hasField4()) {
                pbOut.a(4, getField4());
            }
            if (hasField5()) {
                pbOut.a(5, getField5());
            }
            if (hasField6()) {
                pbOut.a(6, getField6());
            }
            if (hasField7()) {
                pbOut.a(7, getField7());
            }
            if (hasField8()) {
                pbOut.a(8, getField8());
            }
            if (hasField9()) {
                pbOut.a(9, getField9());
            }
            if (hasField10()) {
                pbOut.a(10, getField10());
            }
            if (hasField11()) {
                pbOut.a(11, getField11());
            }
        }

        @Override
        public int b() {
            int size = 0;
            if (hasField1()) {
                // Field 1 is an int sized with c(...) and read with pbInput.e, unlike
                // TenFieldMessage's field 1.
                size = 0 + CodedOutputStreamMicro.c(1, getField1());
            }
            if (hasField2()) {
                size += CodedOutputStreamMicro.d(2, getField2());
            }
            if (hasField3()) {
                size += CodedOutputStreamMicro.b(3, getField3());
            }
            if (hasField4()) {
                size += CodedOutputStreamMicro.b(4, getField4());
            }
            if (hasField5()) {
                size += CodedOutputStreamMicro.b(5, getField5());
            }
            if (hasField6()) {
                size += CodedOutputStreamMicro.b(6, getField6());
            }
            if (hasField7()) {
                size += CodedOutputStreamMicro.b(7, getField7());
            }
            if (hasField8()) {
                // Fields 8, 9 and 10 are ints sized with c(...); field 8 counts only when flagged,
                // even though its default is 1.
                size += CodedOutputStreamMicro.c(8, getField8());
            }
            if (hasField9()) {
                size += CodedOutputStreamMicro.c(9, getField9());
            }
            if (hasField10()) {
                size += CodedOutputStreamMicro.c(10, getField10());
            }
            if (hasField11()) {
                size += CodedOutputStreamMicro.b(11, getField11());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasField1() {
            return field1Set;
        }

        public int getField1() {
            return field1;
        }

        public ElevenFieldMessage setField1(int v) {
            field1Set = true;
            field1 = v;
            return this;
        }

        public boolean hasField2() {
            return field2Set;
        }

        public long getField2() {
            return field2;
        }

        public ElevenFieldMessage setField2(long v) {
            field2Set = true;
            field2 = v;
            return this;
        }

        public boolean hasField3() {
            return field3Set;
        }

        public String getField3() {
            return field3;
        }

        public ElevenFieldMessage setField3(String v) {
            field3Set = true;
            field3 = v;
            return this;
        }

        public boolean hasField4() {
            return field4Set;
        }

        public String getField4() {
            return field4;
        }

        public ElevenFieldMessage setField4(String v) {
            field4Set = true;
            field4 = v;
            return this;
        }

        public boolean hasField5() {
            return field5Set;
        }

        public String getField5() {
            return field5;
        }

        public ElevenFieldMessage setField5(String v) {
            field5Set = true;
            field5 = v;
            return this;
        }

        public boolean hasField6() {
            return field6Set;
        }

        public String getField6() {
            return field6;
        }

        public ElevenFieldMessage setField6(String v) {
            field6Set = true;
            field6 = v;
            return this;
        }

        /**
         * Resets both the flag and the value, so hasField6 turns false and later writes skip field
         * 6. cachedSize is left as it is, so a() keeps returning the prior total until b() runs
         * again.
         */
        public ElevenFieldMessage clearField6() {
            field6Set = false;
            field6 = "";
            return this;
        }

        public boolean hasField7() {
            return field7Set;
        }

        public String getField7() {
            return field7;
        }

        public ElevenFieldMessage setField7(String v) {
            field7Set = true;
            field7 = v;
            return this;
        }

        public boolean hasField8() {
            return field8Set;
        }

        public int getField8() {
            return field8;
        }

        public ElevenFieldMessage setField8(int v) {
            field8Set = true;
            field8 = v;
            return this;
        }

        public boolean hasField9() {
            return field9Set;
        }

        public int getField9() {
            return field9;
        }

        public ElevenFieldMessage setField9(int v) {
            field9Set = true;
            field9 = v;
            return this;
        }

        public boolean hasField10() {
            return field10Set;
        }

        public int getField10() {
            return field10;
        }

        public ElevenFieldMessage setField10(int v) {
            field10Set = true;
            field10 = v;
            return this;
        }

        public boolean hasField11() {
            return field11Set;
        }

        public String getField11() {
            return field11;
        }

        public ElevenFieldMessage setField11(String v) {
            field11Set = true;
            field11 = v;
            return this;
        }

        /**
         * Tags step through fields 1 to 11 with their wire types. A repeated tag overwrites the
         * earlier value, and a tag absent from the cases goes to the default branch.
         */
        public ElevenFieldMessage mergeFrom(CodedInputStreamMicro pbInput) {
            while (true) {
                int tag = pbInput.a();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = 1*8 + 0: field 1 as a varint int.
                    case 8: {
                        setField1(pbInput.e());
                        break;
                    }
                    // 16 = 2*8 + 0: field 2 as a varint, read through pbInput.d into the long
                    // setter.
                    case 16: {
                        setField2(pbInput.d());
                        break;
                    }
                    // 26 = 3*8 + 2: first of five consecutive string fields, 3 to 7.
                    case 26: {
                        setField3(pbInput.g());
                        break;
                    }
                    case 34: {
                        setField4(pbInput.g());
                        break;
                    }
                    case 42: {
                        setField5(pbInput.g());
                        break;
                    }
                    // 50 = 6*8 + 2: field 6. Parsing it sets the flag again, even after
                    // clearField6.
                    case 50: {
                        setField6(pbInput.g());
                        break;
                    }
                    // 58 = 7*8 + 2: last string before the int block.
                    case 58: {
                        setField7(pbInput.g());
                        break;
                    }
                    // 64 = 8*8 + 0: field 8. Reading it replaces the default of 1 and sets the
                    // flag.
                    case 64: {
                        setField8(pbInput.e());
                        break;
                    }
                    // 72 = 9*8 + 0: field 9, a varint int.
                    case 72: {
                        setField9(pbInput.e());
                        break;
                    }
                    // 80 = 10*8 + 0: field 10, a varint int.
                    case 80: {
                        setField10(pbInput.e());
                        break;
                    }
                    // 90 = 11*8 + 2: field 11, the final string and the highest recognised field
                    // number.
                    case 90: {
                        setField11(pbInput.g());
                        break;
                    }
                    default: {
                        if (!a(pbInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
}
