/*
 * Defines two protocol buffer message types for audience segments: a SegmentRule holds any number
 * of nested SegmentRules under an AND/OR operator, plus optional data source, time window and tag
 * numbers, and a Segment pairs an optional id with one top-level SegmentRule. Built messages are
 * immutable; they come either from a Builder (set fields, then build or buildPartial) or from the
 * static parseFrom methods, which run the Builder's tag-reading mergeFrom loop and then
 * buildParsed. Each type tracks which optional fields are present in a bitField0_ bitmask, and for
 * SegmentRule the Builder's bit layout differs from the message's, so buildPartial translates
 * between them. The static block at the end builds the file descriptor and fills the four
 * descriptor and accessor-table statics that every getDescriptor and reflection call below reads.
 */
package gdt.dmp.proto.segment;

/**
 * Holder class with no instances; it only groups the two message types, their read-only view
 * interfaces and the shared descriptor statics.
 */
public final class DMPSegment {
  private DMPSegment() {}
  /**
   * The body is empty because the schema declares no extensions, so calling this leaves the
   * registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Immutable rule node; since a rule holds a list of child rules, rules form a tree of any depth.
   * Presence bits in the message are 0x1 operator, 0x2 dataSourceId, 0x4 timeWindow and 0x8 tagId;
   * the sub-rule list has no presence bit and is simply empty when absent.
   */
  public static final class SegmentRule extends
      com.google.protobuf.GeneratedMessage
      implements gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder {
    // Use SegmentRule.newBuilder() to construct.
    private SegmentRule(Builder builder) {
      super(builder);
    }
    /**
     * Skips all field setup; only the static block at the end of this class uses it, and calls
     * initFields itself to make the default instance.
     */
    private SegmentRule(boolean noInit) {}
    
    /**
     * Shared all-defaults instance with no presence bits set; the typed mergeFrom tests for it by
     * identity and returns at once.
     */
    private static final SegmentRule defaultInstance;
    public static SegmentRule getDefaultInstance() {
      return defaultInstance;
    }
    
    public SegmentRule getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Reads a static of the outer class; touching it makes the outer class's static block run
     * first, so the value is filled before it is returned.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return gdt.dmp.proto.segment.DMPSegment.internal_static_gdt_dmp_SegmentRule_descriptor;
    }
    
    /**
     * The reflection-based methods of the base class use this table to map field names to this
     * class's getters and setters.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return gdt.dmp.proto.segment.DMPSegment.internal_static_gdt_dmp_SegmentRule_fieldAccessorTable;
    }
    
    /**
     * Protobuf enum {@code gdt.dmp.SegmentRule.RuleOperator}
     */
    public enum RuleOperator
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>AND = 1;</code>
       */
      AND(0, 1),
      /**
       * <code>OR = 2;</code>
       */
      OR(1, 2),
      ;
      
      /**
       * <code>AND = 1;</code>
       */
      public static final int AND_VALUE = 1;
      /**
       * <code>OR = 2;</code>
       */
      public static final int OR_VALUE = 2;
      
      
      /**
       * Returns the wire number that writeEnum writes, not the position: AND gives 1, not 0.
       */
      public final int getNumber() { return value; }
      
      /**
       * Maps a wire number back to a constant; any other number, such as 0 or 3, yields null,
       * which the parsing loop treats as an unrecognized value.
       */
      public static RuleOperator valueOf(int value) {
        switch (value) {
          case 1: return AND;
          case 2: return OR;
          default: return null;
        }
      }
      
      public static com.google.protobuf.Internal.EnumLiteMap<RuleOperator>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup object the protobuf library uses to turn numbers into constants; it delegates to
       * valueOf(int), so it also yields null for unrecognized numbers.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<RuleOperator>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<RuleOperator>() {
              public RuleOperator findValueByNumber(int number) {
                return RuleOperator.valueOf(number);
              }
            };
      
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Uses index rather than the wire number because the descriptor's value list is ordered by
        // declaration, so AND is entry 0 although its number is 1.
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // This enum is the first, and only, enum type nested in SegmentRule's descriptor.
        return gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Ordered like the descriptor's value list, so a descriptor's index selects the matching
       * constant.
       */
      private static final RuleOperator[] VALUES = {
        AND, OR, 
      };
      
      /**
       * Rejects a value descriptor from any other enum before indexing, since an index taken from
       * another enum could pick the wrong constant or run past this two-element array.
       */
      public static RuleOperator valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private RuleOperator(int index, int value) {
        this.index = index;
        this.value = value;
      }
      
      // @@protoc_insertion_point(enum_scope:gdt.dmp.SegmentRule.RuleOperator)
    }
    
    /**
     * Presence bits of a built message: 0x1 operator, 0x2 dataSourceId, 0x4 timeWindow, 0x8 tagId.
     */
    private int bitField0_;
    // repeated .gdt.dmp.SegmentRule sub_rule = 1;
    public static final int SUB_RULE_FIELD_NUMBER = 1;
    /**
     * Set only by initFields or buildPartial; the getters below return this list itself rather
     * than a copy, so repeated calls give the same instance.
     */
    private java.util.List<gdt.dmp.proto.segment.DMPSegment.SegmentRule> subRule_;
    public java.util.List<gdt.dmp.proto.segment.DMPSegment.SegmentRule> getSubRuleList() {
      return subRule_;
    }
    public java.util.List<? extends gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder> 
        getSubRuleOrBuilderList() {
      return subRule_;
    }
    public int getSubRuleCount() {
      return subRule_.size();
    }
    /**
     * An index outside 0 to count minus one fails with the list's IndexOutOfBoundsException.
     */
    public gdt.dmp.proto.segment.DMPSegment.SegmentRule getSubRule(int index) {
      return subRule_.get(index);
    }
    public gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder getSubRuleOrBuilder(
        int index) {
      return subRule_.get(index);
    }
    
    // optional .gdt.dmp.SegmentRule.RuleOperator operator = 2;
    public static final int OPERATOR_FIELD_NUMBER = 2;
    /**
     * Holds AND even when the field was never set; only hasOperator tells an explicit AND from an
     * absent operator.
     */
    private gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator operator_;
    public boolean hasOperator() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator getOperator() {
      return operator_;
    }
    
    // optional uint32 data_source_id = 3;
    public static final int DATA_SOURCE_ID_FIELD_NUMBER = 3;
    /**
     * A uint32 on the wire kept in a signed int, so values from 2^31 to 2^32-1 read back negative;
     * 4294967295 comes back as -1.
     */
    private int dataSourceId_;
    public boolean hasDataSourceId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getDataSourceId() {
      return dataSourceId_;
    }
    
    // optional uint32 time_window = 4;
    public static final int TIME_WINDOW_FIELD_NUMBER = 4;
    /**
     * Same unsigned-in-signed storage as dataSourceId_; 0 is returned when the field is absent.
     */
    private int timeWindow_;
    public boolean hasTimeWindow() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getTimeWindow() {
      return timeWindow_;
    }
    
    // optional uint32 tag_id = 5;
    public static final int TAG_ID_FIELD_NUMBER = 5;
    /**
     * Same unsigned-in-signed storage as dataSourceId_; hasTagId, not a zero value, tells whether
     * it was set.
     */
    private int tagId_;
    public boolean hasTagId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getTagId() {
      return tagId_;
    }
    
    /**
     * Sets the defaults seen on the default instance; bitField0_ is left at 0, so every has method
     * of that instance reports false.
     */
    private void initFields() {
      subRule_ = java.util.Collections.emptyList();
      operator_ = gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator.AND;
      dataSourceId_ = 0;
      timeWindow_ = 0;
      tagId_ = 0;
    }
    /**
     * Cached answer for isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * With no required fields and no checks on sub-rules, this always caches and returns true, so
     * build and buildParsed never throw for this type.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes fields in field-number order: each sub-rule as a length-prefixed message under field
     * 1, then each scalar only if its presence bit is set, then any unknown fields kept from
     * parsing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // The result is unused; the call fills the cached sizes of this message and its nested
      // sub-rules before any bytes are written.
      getSerializedSize();
      for (int i = 0; i < subRule_.size(); i++) {
        output.writeMessage(1, subRule_.get(i));
      }
      // An unset operator is skipped even though operator_ holds AND, so absence survives a write
      // and re-parse.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(2, operator_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(3, dataSourceId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(4, timeWindow_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(5, tagId_);
      }
      // Re-emits fields this type did not recognize when parsing, such as an operator number other
      // than 1 or 2, so they are not lost.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the cached size stays valid because no method of a built message
     * changes its fields.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums the encoded size of every written field, tag included, and caches it. Example: with
     * only tagId 5 set, the tag for field 5 (40) takes one byte and the varint 5 one byte, giving
     * 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      for (int i = 0; i < subRule_.size(); i++) {
        // The message size counts the tag, the length prefix and the sub-rule's own size, which in
        // turn recurses through its own sub-rules.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, subRule_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, operator_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, dataSourceId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, timeWindow_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, tagId_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom starts from a fresh builder, merges the whole input and finishes with
     * buildParsed; fields missing from the input simply stay unset, and malformed bytes surface as
     * an exception from the merge.
     */
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix, then that many bytes; returns null rather than throwing when
     * the stream is already at its end, so callers can read a sequence of messages until null.
     */
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    /**
     * Same as the one-argument form, with the registry passed to the merge for extension lookup.
     */
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.SegmentRule parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Each call returns a new, independent builder holding default values.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(gdt.dmp.proto.segment.DMPSegment.SegmentRule prototype) {
      // Copies the prototype by merging it into a fresh builder; for the default instance the
      // merge returns at once and the builder stays at defaults.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Edits to the returned builder never affect this message, which stays immutable.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      // The parent link lets edits made through this nested builder notify the enclosing builder
      // through onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code gdt.dmp.SegmentRule}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return gdt.dmp.proto.segment.DMPSegment.internal_static_gdt_dmp_SegmentRule_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return gdt.dmp.proto.segment.DMPSegment.internal_static_gdt_dmp_SegmentRule_fieldAccessorTable;
      }
      
      // Construct using gdt.dmp.proto.segment.DMPSegment.SegmentRule.newBuilder()
      private Builder() {
        // Each constructor ends here so both ways of creating a builder apply the same eager
        // field-builder setup.
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders switch is on, the sub-rule field builder is
       * created eagerly so the list is managed by it from the start.
       */
      private void maybeForceBuilderInitialization() {
        if (gdt.dmp.proto.segment.DMPSegment.SegmentRule.alwaysUseFieldBuilders) {
          getSubRuleFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field to its default and clears all five builder bits; an existing sub-rule
       * field builder is cleared in place rather than discarded.
       */
      public Builder clear() {
        super.clear();
        if (subRuleBuilder_ == null) {
          subRule_ = java.util.Collections.emptyList();
          // Clearing 0x1 marks the empty list as not owned, so the next add copies it into a new
          // ArrayList before changing it.
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          subRuleBuilder_.clear();
        }
        operator_ = gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator.AND;
        // Builder layout: operator is bit 0x2 here, one position above its bit in the message.
        bitField0_ = (bitField0_ & ~0x00000002);
        dataSourceId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        timeWindow_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        tagId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      /**
       * Snapshots this builder with buildPartial and merges the snapshot into a new builder. The
       * new builder adopts the snapshot's sub-rule list without copying, and both builders have
       * bit 0x1 cleared by then, so the first add on either side copies before changing.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDescriptor();
      }
      
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule getDefaultInstanceForType() {
        return gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance();
      }
      
      /**
       * Since isInitialized always returns true for this type, the exception branch is not reached
       * here.
       */
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule build() {
        gdt.dmp.proto.segment.DMPSegment.SegmentRule result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Same check as build, but the failure is turned into an InvalidProtocolBufferException so
       * it fits the parseFrom signatures.
       */
      private gdt.dmp.proto.segment.DMPSegment.SegmentRule buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        gdt.dmp.proto.segment.DMPSegment.SegmentRule result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies values into a new message and translates presence bits: builder 0x2, 0x4, 0x8, 0x10
       * become message 0x1, 0x2, 0x4, 0x8. Example: builder bits 0x14 (dataSourceId and tagId set)
       * give message bits 0xA.
       */
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule buildPartial() {
        gdt.dmp.proto.segment.DMPSegment.SegmentRule result = new gdt.dmp.proto.segment.DMPSegment.SegmentRule(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (subRuleBuilder_ == null) {
          // If the builder owns the list, it is wrapped unmodifiable and the ownership bit
          // cleared, so any later builder edit first copies it and the built message's list stays
          // as it was.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            subRule_ = java.util.Collections.unmodifiableList(subRule_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.subRule_ = subRule_;
        } else {
          // With a field builder in use, it produces the list of built sub-rule messages instead.
          result.subRule_ = subRuleBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when unset; only the translated presence bit decides whether
        // writeTo emits it.
        result.operator_ = operator_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.dataSourceId_ = dataSourceId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.timeWindow_ = timeWindow_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.tagId_ = tagId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * A message of this same type takes the typed merge below; any other message goes through
       * the superclass's descriptor-driven merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof gdt.dmp.proto.segment.DMPSegment.SegmentRule) {
          return mergeFrom((gdt.dmp.proto.segment.DMPSegment.SegmentRule)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Repeated sub-rules are appended and scalar fields overwritten only when set in other;
       * unknown fields are merged last.
       */
      public Builder mergeFrom(gdt.dmp.proto.segment.DMPSegment.SegmentRule other) {
        if (other == gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance()) return this;
        if (subRuleBuilder_ == null) {
          if (!other.subRule_.isEmpty()) {
            // Adopts other's list without copying; clearing 0x1 means the next mutation copies it,
            // leaving other's list untouched.
            if (subRule_.isEmpty()) {
              subRule_ = other.subRule_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise copies into an owned list, then appends: this [A] merged with other [B,
              // C] gives [A, B, C].
              ensureSubRuleIsMutable();
              subRule_.addAll(other.subRule_);
            }
            onChanged();
          }
        } else {
          if (!other.subRule_.isEmpty()) {
            // An empty field builder is dropped so other's list can be adopted directly, and it is
            // recreated only when alwaysUseFieldBuilders is on.
            if (subRuleBuilder_.isEmpty()) {
              subRuleBuilder_.dispose();
              subRuleBuilder_ = null;
              subRule_ = other.subRule_;
              bitField0_ = (bitField0_ & ~0x00000001);
              subRuleBuilder_ = 
                gdt.dmp.proto.segment.DMPSegment.SegmentRule.alwaysUseFieldBuilders ?
                   getSubRuleFieldBuilder() : null;
            } else {
              subRuleBuilder_.addAllMessages(other.subRule_);
            }
          }
        }
        // Scalars unset in other leave this builder's values alone: this tagId 5 merged with an
        // other lacking tagId stays 5.
        if (other.hasOperator()) {
          setOperator(other.getOperator());
        }
        if (other.hasDataSourceId()) {
          setDataSourceId(other.getDataSourceId());
        }
        if (other.hasTimeWindow()) {
          setTimeWindow(other.getTimeWindow());
        }
        if (other.hasTagId()) {
          setTagId(other.getTagId());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * No field is required, so a builder is always considered complete.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tags until tag 0, which marks end of input, or until parseUnknownField declines a
       * tag; unrecognized tags are added to an unknown-field set that starts from the ones already
       * held. Each tag is the field number shifted left by 3, ORed with the wire type.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              // parseUnknownField returns false on an end-group tag, which ends this message; any
              // other unknown tag is stored and the loop continues.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            case 10: {
              // Tag 10 is field 1 (1 << 3 = 8) with wire type 2, length-delimited; every
              // occurrence appends one sub-rule.
              gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder subBuilder = gdt.dmp.proto.segment.DMPSegment.SegmentRule.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial is used for the nested rule, so it is appended as read without a
              // completeness check.
              addSubRule(subBuilder.buildPartial());
              break;
            }
            case 16: {
              // Tag 16 is field 2 with wire type 0, a varint.
              int rawValue = input.readEnum();
              gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator value = gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator.valueOf(rawValue);
              // A number with no constant, such as 3, is kept as an unknown varint under field 2
              // so re-serializing preserves it, and the operator stays unset.
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                operator_ = value;
              }
              break;
            }
            case 24: {
              // Tag 24 is field 3 as a varint; if the field appears again, the later value
              // overwrites the earlier one.
              bitField0_ |= 0x00000004;
              dataSourceId_ = input.readUInt32();
              break;
            }
            case 32: {
              // Tag 32 is field 4 as a varint, using builder bit 0x8.
              bitField0_ |= 0x00000008;
              timeWindow_ = input.readUInt32();
              break;
            }
            case 40: {
              // Tag 40 is field 5 as a varint, using builder bit 0x10.
              bitField0_ |= 0x00000010;
              tagId_ = input.readUInt32();
              break;
            }
          }
        }
      }
      
      /**
       * Builder bits: 0x1 means subRule_ is this builder's own mutable ArrayList (not a presence
       * flag), 0x2 operator, 0x4 dataSourceId, 0x8 timeWindow, 0x10 tagId.
       */
      private int bitField0_;
      
      // repeated .gdt.dmp.SegmentRule sub_rule = 1;
      private java.util.List<gdt.dmp.proto.segment.DMPSegment.SegmentRule> subRule_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write step: a list shared with a built message or adopted from a merge is copied
       * into a new ArrayList before the first change, and later calls find the bit set and do
       * nothing.
       */
      private void ensureSubRuleIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          subRule_ = new java.util.ArrayList<gdt.dmp.proto.segment.DMPSegment.SegmentRule>(subRule_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Null until a nested builder is requested or alwaysUseFieldBuilders is on; once set,
       * subRule_ is null and every sub-rule method goes through this object instead.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          gdt.dmp.proto.segment.DMPSegment.SegmentRule, gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder, gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder> subRuleBuilder_;
      
      public java.util.List<gdt.dmp.proto.segment.DMPSegment.SegmentRule> getSubRuleList() {
        if (subRuleBuilder_ == null) {
          // An unmodifiable view of the live list, so changes the builder makes afterwards show
          // through it.
          return java.util.Collections.unmodifiableList(subRule_);
        } else {
          return subRuleBuilder_.getMessageList();
        }
      }
      public int getSubRuleCount() {
        if (subRuleBuilder_ == null) {
          return subRule_.size();
        } else {
          return subRuleBuilder_.getCount();
        }
      }
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule getSubRule(int index) {
        if (subRuleBuilder_ == null) {
          return subRule_.get(index);
        } else {
          return subRuleBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the element at index; null is rejected with NullPointerException, and an index
       * out of range fails in list.set.
       */
      public Builder setSubRule(
          int index, gdt.dmp.proto.segment.DMPSegment.SegmentRule value) {
        if (subRuleBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSubRuleIsMutable();
          subRule_.set(index, value);
          onChanged();
        } else {
          subRuleBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setSubRule(
          int index, gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder builderForValue) {
        if (subRuleBuilder_ == null) {
          ensureSubRuleIsMutable();
          // The given builder is built at once; later edits to it do not reach this list.
          subRule_.set(index, builderForValue.build());
          onChanged();
        } else {
          subRuleBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one built sub-rule; null is rejected with NullPointerException.
       */
      public Builder addSubRule(gdt.dmp.proto.segment.DMPSegment.SegmentRule value) {
        if (subRuleBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSubRuleIsMutable();
          subRule_.add(value);
          onChanged();
        } else {
          subRuleBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index, shifting later elements; index may equal the current count to append.
       */
      public Builder addSubRule(
          int index, gdt.dmp.proto.segment.DMPSegment.SegmentRule value) {
        if (subRuleBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSubRuleIsMutable();
          subRule_.add(index, value);
          onChanged();
        } else {
          subRuleBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addSubRule(
          gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder builderForValue) {
        if (subRuleBuilder_ == null) {
          ensureSubRuleIsMutable();
          subRule_.add(builderForValue.build());
          onChanged();
        } else {
          subRuleBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addSubRule(
          int index, gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder builderForValue) {
        if (subRuleBuilder_ == null) {
          ensureSubRuleIsMutable();
          subRule_.add(index, builderForValue.build());
          onChanged();
        } else {
          subRuleBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies every element of values into the owned list through the base class's addAll helper.
       */
      public Builder addAllSubRule(
          java.lang.Iterable<? extends gdt.dmp.proto.segment.DMPSegment.SegmentRule> values) {
        if (subRuleBuilder_ == null) {
          ensureSubRuleIsMutable();
          super.addAll(values, subRule_);
          onChanged();
        } else {
          subRuleBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Replaces the list with an empty one rather than clearing it, so a list shared with a built
       * message is not altered.
       */
      public Builder clearSubRule() {
        if (subRuleBuilder_ == null) {
          subRule_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          subRuleBuilder_.clear();
        }
        return this;
      }
      /**
       * Copies a shared list first, so removing here never changes a built message's list.
       */
      public Builder removeSubRule(int index) {
        if (subRuleBuilder_ == null) {
          ensureSubRuleIsMutable();
          subRule_.remove(index);
          onChanged();
        } else {
          subRuleBuilder_.remove(index);
        }
        return this;
      }
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder getSubRuleBuilder(
          int index) {
        // Switches this builder to the field builder for good; edits on the returned nested
        // builder show up in this builder's sub-rule list.
        return getSubRuleFieldBuilder().getBuilder(index);
      }
      public gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder getSubRuleOrBuilder(
          int index) {
        if (subRuleBuilder_ == null) {
          return subRule_.get(index);  } else {
          return subRuleBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder> 
           getSubRuleOrBuilderList() {
        if (subRuleBuilder_ != null) {
          return subRuleBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(subRule_);
        }
      }
      /**
       * Appends a new nested builder seeded from the default instance and returns it for editing
       * in place.
       */
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder addSubRuleBuilder() {
        return getSubRuleFieldBuilder().addBuilder(
            gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance());
      }
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder addSubRuleBuilder(
          int index) {
        return getSubRuleFieldBuilder().addBuilder(
            index, gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance());
      }
      public java.util.List<gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder> 
           getSubRuleBuilderList() {
        return getSubRuleFieldBuilder().getBuilderList();
      }
      /**
       * Moves the current list into a RepeatedFieldBuilder, passing whether this builder owns it
       * so the field builder knows whether to copy before changing it.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          gdt.dmp.proto.segment.DMPSegment.SegmentRule, gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder, gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder> 
          getSubRuleFieldBuilder() {
        if (subRuleBuilder_ == null) {
          subRuleBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              gdt.dmp.proto.segment.DMPSegment.SegmentRule, gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder, gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder>(
                  subRule_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          // Nulls the plain list so no method reads a stale copy; every sub-rule method checks
          // subRuleBuilder_ first.
          subRule_ = null;
        }
        return subRuleBuilder_;
      }
      
      // optional .gdt.dmp.SegmentRule.RuleOperator operator = 2;
      private gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator operator_ = gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator.AND;
      public boolean hasOperator() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator getOperator() {
        return operator_;
      }
      /**
       * Null is rejected; clearOperator is the way to remove an operator.
       */
      public Builder setOperator(gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        operator_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to AND and clears bit 0x2, so the field is again left out of the output.
       */
      public Builder clearOperator() {
        bitField0_ = (bitField0_ & ~0x00000002);
        operator_ = gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator.AND;
        onChanged();
        return this;
      }
      
      // optional uint32 data_source_id = 3;
      private int dataSourceId_ ;
      public boolean hasDataSourceId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getDataSourceId() {
        return dataSourceId_;
      }
      /**
       * Any int is accepted; negative values are written as the matching large uint32, so -1 goes
       * out as 4294967295.
       */
      public Builder setDataSourceId(int value) {
        bitField0_ |= 0x00000004;
        dataSourceId_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x4 so the field is left out of built messages' output.
       */
      public Builder clearDataSourceId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        dataSourceId_ = 0;
        onChanged();
        return this;
      }
      
      // optional uint32 time_window = 4;
      private int timeWindow_ ;
      public boolean hasTimeWindow() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getTimeWindow() {
        return timeWindow_;
      }
      /**
       * Bit 0x8 in the builder becomes bit 0x4 in the built message.
       */
      public Builder setTimeWindow(int value) {
        bitField0_ |= 0x00000008;
        timeWindow_ = value;
        onChanged();
        return this;
      }
      public Builder clearTimeWindow() {
        bitField0_ = (bitField0_ & ~0x00000008);
        timeWindow_ = 0;
        onChanged();
        return this;
      }
      
      // optional uint32 tag_id = 5;
      private int tagId_ ;
      public boolean hasTagId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getTagId() {
        return tagId_;
      }
      /**
       * Bit 0x10 in the builder becomes bit 0x8 in the built message.
       */
      public Builder setTagId(int value) {
        bitField0_ |= 0x00000010;
        tagId_ = value;
        onChanged();
        return this;
      }
      public Builder clearTagId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        tagId_ = 0;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:gdt.dmp.SegmentRule)
    }
    
    static {
      // Creates the shared default instance without a builder and gives it default field values.
      defaultInstance = new SegmentRule(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:gdt.dmp.SegmentRule)
  }
  
  /**
   * Read-only view implemented by both SegmentRule and its Builder, so code can read either
   * without building first.
   */
  public interface SegmentRuleOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // repeated .gdt.dmp.SegmentRule sub_rule = 1;
    java.util.List<gdt.dmp.proto.segment.DMPSegment.SegmentRule> 
        getSubRuleList();
    gdt.dmp.proto.segment.DMPSegment.SegmentRule getSubRule(int index);
    int getSubRuleCount();
    java.util.List<? extends gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder> 
        getSubRuleOrBuilderList();
    gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder getSubRuleOrBuilder(
        int index);
    
    // optional .gdt.dmp.SegmentRule.RuleOperator operator = 2;
    boolean hasOperator();
    gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator getOperator();
    
    // optional uint32 data_source_id = 3;
    boolean hasDataSourceId();
    int getDataSourceId();
    
    // optional uint32 time_window = 4;
    boolean hasTimeWindow();
    int getTimeWindow();
    
    // optional uint32 tag_id = 5;
    boolean hasTagId();
    int getTagId();
  }
  /**
   * Immutable top-level segment: an optional uint32 id (presence bit 0x1) and an optional root
   * SegmentRule (presence bit 0x2). The builder uses the same bit layout.
   */
  public static final class Segment extends
      com.google.protobuf.GeneratedMessage
      implements gdt.dmp.proto.segment.DMPSegment.SegmentOrBuilder {
    // Use Segment.newBuilder() to construct.
    private Segment(Builder builder) {
      super(builder);
    }
    /**
     * Used only by the static block to make the default instance.
     */
    private Segment(boolean noInit) {}
    
    private static final Segment defaultInstance;
    public static Segment getDefaultInstance() {
      return defaultInstance;
    }
    
    public Segment getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return gdt.dmp.proto.segment.DMPSegment.internal_static_gdt_dmp_Segment_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return gdt.dmp.proto.segment.DMPSegment.internal_static_gdt_dmp_Segment_fieldAccessorTable;
    }
    
    private int bitField0_;
    // optional uint32 segment_id = 1;
    public static final int SEGMENT_ID_FIELD_NUMBER = 1;
    private int segmentId_;
    public boolean hasSegmentId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getSegmentId() {
      return segmentId_;
    }
    
    // optional .gdt.dmp.SegmentRule segment_rule = 2;
    public static final int SEGMENT_RULE_FIELD_NUMBER = 2;
    /**
     * Holds SegmentRule's default instance when absent, so getSegmentRule on a built message
     * returns that instance rather than null; hasSegmentRule tells the cases apart.
     */
    private gdt.dmp.proto.segment.DMPSegment.SegmentRule segmentRule_;
    public boolean hasSegmentRule() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public gdt.dmp.proto.segment.DMPSegment.SegmentRule getSegmentRule() {
      return segmentRule_;
    }
    public gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder getSegmentRuleOrBuilder() {
      return segmentRule_;
    }
    
    /**
     * Defaults for the default instance; no presence bits are set.
     */
    private void initFields() {
      segmentId_ = 0;
      segmentRule_ = gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this always caches and returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the id as a varint under field 1 and the rule as a length-prefixed message under
     * field 2, each only when present, then unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the cached sizes, including the nested rule's, before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, segmentId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, segmentRule_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: only segmentId 300 set gives 3 bytes, one for tag 8 and two for the varint, since
     * 300 needs 9 bits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, segmentId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, segmentRule_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Same pattern as SegmentRule.parseFrom: a fresh builder, a full merge, then buildParsed.
     */
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null when the stream is already at its end, otherwise one length-prefixed Segment.
     */
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static gdt.dmp.proto.segment.DMPSegment.Segment parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(gdt.dmp.proto.segment.DMPSegment.Segment prototype) {
      // Copies the prototype by merging it into a fresh builder; its rule is merged into the
      // builder's still-empty rule.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code gdt.dmp.Segment}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements gdt.dmp.proto.segment.DMPSegment.SegmentOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return gdt.dmp.proto.segment.DMPSegment.internal_static_gdt_dmp_Segment_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return gdt.dmp.proto.segment.DMPSegment.internal_static_gdt_dmp_Segment_fieldAccessorTable;
      }
      
      // Construct using gdt.dmp.proto.segment.DMPSegment.Segment.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Eagerly creates the rule field builder when the library's alwaysUseFieldBuilders switch
        // is on.
        if (gdt.dmp.proto.segment.DMPSegment.Segment.alwaysUseFieldBuilders) {
          getSegmentRuleFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets both fields; bit 0x2 is cleared whichever way the rule is held.
       */
      public Builder clear() {
        super.clear();
        segmentId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (segmentRuleBuilder_ == null) {
          segmentRule_ = gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance();
        } else {
          segmentRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      /**
       * Snapshots this builder with buildPartial and merges the snapshot into a fresh builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return gdt.dmp.proto.segment.DMPSegment.Segment.getDescriptor();
      }
      
      public gdt.dmp.proto.segment.DMPSegment.Segment getDefaultInstanceForType() {
        return gdt.dmp.proto.segment.DMPSegment.Segment.getDefaultInstance();
      }
      
      /**
       * Since isInitialized always returns true, this does not throw for this type.
       */
      public gdt.dmp.proto.segment.DMPSegment.Segment build() {
        gdt.dmp.proto.segment.DMPSegment.Segment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used by the parse methods; the check is the same as build's, with the error type parsing
       * needs.
       */
      private gdt.dmp.proto.segment.DMPSegment.Segment buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        gdt.dmp.proto.segment.DMPSegment.Segment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Bits map one to one here; the rule comes from the field builder when one exists, otherwise
       * the held message is passed on as is.
       */
      public gdt.dmp.proto.segment.DMPSegment.Segment buildPartial() {
        gdt.dmp.proto.segment.DMPSegment.Segment result = new gdt.dmp.proto.segment.DMPSegment.Segment(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.segmentId_ = segmentId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (segmentRuleBuilder_ == null) {
          result.segmentRule_ = segmentRule_;
        } else {
          result.segmentRule_ = segmentRuleBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof gdt.dmp.proto.segment.DMPSegment.Segment) {
          return mergeFrom((gdt.dmp.proto.segment.DMPSegment.Segment)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * The id is overwritten when set in other, while the rule is merged field by field into the
       * current one rather than replaced.
       */
      public Builder mergeFrom(gdt.dmp.proto.segment.DMPSegment.Segment other) {
        if (other == gdt.dmp.proto.segment.DMPSegment.Segment.getDefaultInstance()) return this;
        if (other.hasSegmentId()) {
          setSegmentId(other.getSegmentId());
        }
        if (other.hasSegmentRule()) {
          mergeSegmentRule(other.getSegmentRule());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tags until end of input or an end-group tag, storing any unrecognized tags with the
       * unknown fields.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Tag 8 is field 1 as a varint; a later occurrence overwrites an earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              segmentId_ = input.readUInt32();
              break;
            }
            // Tag 18 is field 2, length-delimited.
            case 18: {
              gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder subBuilder = gdt.dmp.proto.segment.DMPSegment.SegmentRule.newBuilder();
              // A repeated field 2 in the input is merged into the rule read so far: a first copy
              // with tagId 5 and a second with timeWindow 7 give one rule holding both.
              if (hasSegmentRule()) {
                subBuilder.mergeFrom(getSegmentRule());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setSegmentRule(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Bits match the message layout: 0x1 segmentId, 0x2 segmentRule.
       */
      private int bitField0_;
      
      // optional uint32 segment_id = 1;
      private int segmentId_ ;
      public boolean hasSegmentId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getSegmentId() {
        return segmentId_;
      }
      public Builder setSegmentId(int value) {
        bitField0_ |= 0x00000001;
        segmentId_ = value;
        onChanged();
        return this;
      }
      public Builder clearSegmentId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        segmentId_ = 0;
        onChanged();
        return this;
      }
      
      // optional .gdt.dmp.SegmentRule segment_rule = 2;
      private gdt.dmp.proto.segment.DMPSegment.SegmentRule segmentRule_ = gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance();
      /**
       * Null until a nested rule builder is requested; once set, segmentRule_ is null and rule
       * access goes through this object.
       */
      private com.google.protobuf.SingleFieldBuilder<
          gdt.dmp.proto.segment.DMPSegment.SegmentRule, gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder, gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder> segmentRuleBuilder_;
      public boolean hasSegmentRule() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Returns the field builder's current message when one exists, otherwise the held message.
       */
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule getSegmentRule() {
        if (segmentRuleBuilder_ == null) {
          return segmentRule_;
        } else {
          return segmentRuleBuilder_.getMessage();
        }
      }
      /**
       * Replaces the rule and marks it present; null is rejected with NullPointerException when no
       * field builder exists.
       */
      public Builder setSegmentRule(gdt.dmp.proto.segment.DMPSegment.SegmentRule value) {
        if (segmentRuleBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          segmentRule_ = value;
          onChanged();
        } else {
          segmentRuleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * The given builder is built at once; later edits to it are not seen here.
       */
      public Builder setSegmentRule(
          gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder builderForValue) {
        if (segmentRuleBuilder_ == null) {
          segmentRule_ = builderForValue.build();
          onChanged();
        } else {
          segmentRuleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Merges value into the current rule. Example: a current rule with tagId 5 merged with a
       * value holding timeWindow 7 and one sub-rule gives tagId 5, timeWindow 7 and that sub-rule
       * appended.
       */
      public Builder mergeSegmentRule(gdt.dmp.proto.segment.DMPSegment.SegmentRule value) {
        if (segmentRuleBuilder_ == null) {
          // If no rule is set, or the current one is the default instance, value is taken as is,
          // with no merge needed.
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              segmentRule_ != gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance()) {
            segmentRule_ =
              gdt.dmp.proto.segment.DMPSegment.SegmentRule.newBuilder(segmentRule_).mergeFrom(value).buildPartial();
          } else {
            segmentRule_ = value;
          }
          onChanged();
        } else {
          segmentRuleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Resets the rule to the default instance and clears bit 0x2, so it is left out of the
       * output.
       */
      public Builder clearSegmentRule() {
        if (segmentRuleBuilder_ == null) {
          segmentRule_ = gdt.dmp.proto.segment.DMPSegment.SegmentRule.getDefaultInstance();
          onChanged();
        } else {
          segmentRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks the rule present before handing out the nested builder, since edits made through it
       * would otherwise be left out of serialization by the cleared bit.
       */
      public gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder getSegmentRuleBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getSegmentRuleFieldBuilder().getBuilder();
      }
      /**
       * Reads from the field builder when one exists, without building a message.
       */
      public gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder getSegmentRuleOrBuilder() {
        if (segmentRuleBuilder_ != null) {
          return segmentRuleBuilder_.getMessageOrBuilder();
        } else {
          return segmentRule_;
        }
      }
      /**
       * Moves the current rule into a SingleFieldBuilder tied to this builder, then nulls the
       * plain field so all later rule access goes through it.
       */
      private com.google.protobuf.SingleFieldBuilder<
          gdt.dmp.proto.segment.DMPSegment.SegmentRule, gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder, gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder> 
          getSegmentRuleFieldBuilder() {
        if (segmentRuleBuilder_ == null) {
          segmentRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              gdt.dmp.proto.segment.DMPSegment.SegmentRule, gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder, gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder>(
                  segmentRule_,
                  getParentForChildren(),
                  isClean());
          segmentRule_ = null;
        }
        return segmentRuleBuilder_;
      }
      
      // @@protoc_insertion_point(builder_scope:gdt.dmp.Segment)
    }
    
    static {
      // Creates the shared default Segment, whose rule is SegmentRule's default instance.
      defaultInstance = new Segment(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:gdt.dmp.Segment)
  }
  
  /**
   * Read-only view implemented by both Segment and its Builder.
   */
  public interface SegmentOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // optional uint32 segment_id = 1;
    boolean hasSegmentId();
    int getSegmentId();
    
    // optional .gdt.dmp.SegmentRule segment_rule = 2;
    boolean hasSegmentRule();
    gdt.dmp.proto.segment.DMPSegment.SegmentRule getSegmentRule();
    gdt.dmp.proto.segment.DMPSegment.SegmentRuleOrBuilder getSegmentRuleOrBuilder();
  }
  
  /**
   * These four statics are filled only by the assigner in the static block below, and every
   * getDescriptor and accessor-table method above reads them.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_gdt_dmp_SegmentRule_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_gdt_dmp_SegmentRule_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_gdt_dmp_Segment_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_gdt_dmp_Segment_fieldAccessorTable;
  
  /**
   * File-level descriptor, set by the assigner during class initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Encoded schema data in escaped string pieces joined by +; it is parsed below and has to
    // agree with the field numbers, wire types and message order that the parse and write code
    // above rely on.
    java.lang.String[] descriptorData = {
      "\n\rsegment.proto\022\007gdt.dmp\"\310\001\n\013SegmentRule" +
      "\022&\n\010sub_rule\030\001 \003(\0132\024.gdt.dmp.SegmentRule" +
      "\0223\n\010operator\030\002 \001(\0162!.gdt.dmp.SegmentRule" +
      ".RuleOperator\022\026\n\016data_source_id\030\003 \001(\r\022\023\n" +
      "\013time_window\030\004 \001(\r\022\016\n\006tag_id\030\005 \001(\r\"\037\n\014Ru" +
      "leOperator\022\007\n\003AND\020\001\022\006\n\002OR\020\002\"I\n\007Segment\022\022" +
      "\n\nsegment_id\030\001 \001(\r\022*\n\014segment_rule\030\002 \001(\013" +
      "2\024.gdt.dmp.SegmentRuleB#\n\025gdt.dmp.proto." +
      "segmentB\nDMPSegment"
    };
    // Callback run once the file descriptor is built; it stores the root and derives the
    // per-message statics from it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Message types are taken by position: SegmentRule is entry 0 and Segment entry 1 in the
          // schema.
          internal_static_gdt_dmp_SegmentRule_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are listed in field order and used to find accessors by name, such as
          // getTagId and setTagId, for reflection-based access.
          internal_static_gdt_dmp_SegmentRule_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_gdt_dmp_SegmentRule_descriptor,
              new java.lang.String[] { "SubRule", "Operator", "DataSourceId", "TimeWindow", "TagId", },
              gdt.dmp.proto.segment.DMPSegment.SegmentRule.class,
              gdt.dmp.proto.segment.DMPSegment.SegmentRule.Builder.class);
          internal_static_gdt_dmp_Segment_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_gdt_dmp_Segment_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_gdt_dmp_Segment_descriptor,
              new java.lang.String[] { "SegmentId", "SegmentRule", },
              gdt.dmp.proto.segment.DMPSegment.Segment.class,
              gdt.dmp.proto.segment.DMPSegment.Segment.Builder.class);
          // Returns null because the schema has no extensions to register.
          return null;
        }
      };
    // Builds the descriptor with an empty dependency array, since the schema imports no other
    // files, and then calls the assigner above.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
