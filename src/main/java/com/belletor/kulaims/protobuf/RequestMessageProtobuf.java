/*
 * Defines a request record with seven scalar fields and its protobuf binary encoding, reading and
 * writing. The fields are an int magic number, version, serialize type and trace id strings, an
 * int trace type, a long content length and a content string. The static block builds the file
 * descriptor and a reflective field accessor table once, at class load. RequestMessageModel
 * exposes values only through getters, and its Builder gathers values and copies them into a new
 * message in buildPartial. Parsing runs from the static parseFrom methods through PARSER into the
 * private stream constructor. Serialization runs getSerializedSize and then writeTo, and both skip
 * fields that hold their default value.
 */
package com.belletor.kulaims.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RequestMessageProtobuf {
	/**
	 * Descriptor of the single message type, taken from the file descriptor in the static block
	 * and shared by the message, its builder and the accessor table.
	 */
	private static Descriptors.Descriptor internal_static_RequestMessageModel_descriptor;
	/**
	 * Reflective accessor table for the message, resolved lazily through
	 * ensureFieldAccessorsInitialized.
	 */
	private static GeneratedMessageV3.FieldAccessorTable internal_static_RequestMessageModel_fieldAccessorTable;

	/**
	 * File-level descriptor built once in the static block and returned by getDescriptor.
	 */
	private static Descriptors.FileDescriptor descriptor;

	static {
		// Serialized file descriptor handed to the library at class load. The parsing switch,
		// writeTo and the field number constants hard-code the same field numbers, so these must
		// change together with it.
		String[] descriptorData = {
				"\n\024RequestMessage.proto\"\233\001\n\023RequestMessageModel\022\020\n\bmagicN"
						+ "um\030\001 \001(\005\022\017\n\007version\030\002 \001(\t\022\025\n\rserializeTyp"
						+ "e\030\003 \001(\t\022\017\n\007traceId\030\004 \001(\t\022\021\n\ttraceType\030\005 "
						+ "\001(\005\022\025\n\rcontentLength\030\006 \001(\003\022\017\n\007content\030\007 \001"
						+ "(\tB5\n\033com.freddy.kulaims.protobufB\026Reque"
						+ "stMessageProtobufb\006proto3"
		};
		RequestMessageProtobuf.descriptor = Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {});

		// The file declares its message types in order, and index 0 is the one this class models.
		RequestMessageProtobuf.internal_static_RequestMessageModel_descriptor = (Descriptors.Descriptor) RequestMessageProtobuf
				.getDescriptor().getMessageTypes().get(0);
		// The names are in field order and are matched to getX and setX methods by reflection, so
		// renaming an accessor without updating this list breaks reflective access.
		RequestMessageProtobuf.internal_static_RequestMessageModel_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				RequestMessageProtobuf.internal_static_RequestMessageModel_descriptor,
				new String[] { "MagicNum", "Version", "SerializeType", "TraceId", "TraceType", "ContentLength", "Content" });
	}

	/**
	 * Private constructor, so the class is only a holder for the descriptor and the nested types.
	 */
	private RequestMessageProtobuf() {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return RequestMessageProtobuf.descriptor;
	}

	/**
	 * Casts to the lite registry and delegates, and the lite overload has an empty body, so
	 * registration does nothing here.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
		RequestMessageProtobuf.registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Message with no setters, whose string fields are cached lazily as either String or
	 * ByteString and whose size and hash are memoized after first use.
	 */
	public static final class RequestMessageModel extends GeneratedMessageV3 implements
			RequestMessageModelOrBuilder {
		/**
		 * Field numbers, used by hashCode to mix each field's identity into the hash.
		 */
		public static final int CONTENTLENGTH_FIELD_NUMBER = 6;
		public static final int CONTENT_FIELD_NUMBER = 7;
		public static final int MAGICNUM_FIELD_NUMBER = 1;
		public static final int SERIALIZETYPE_FIELD_NUMBER = 3;
		public static final int TRACEID_FIELD_NUMBER = 4;
		public static final int TRACETYPE_FIELD_NUMBER = 5;
		public static final int VERSION_FIELD_NUMBER = 2;
		private static final long serialVersionUID = 0L;
		/**
		 * All-default instance built with the no-arg constructor, with zeros and empty strings.
		 * toBuilder and mergeFrom recognise it by identity.
		 */
		private static final RequestMessageModel DEFAULT_INSTANCE = new RequestMessageModel();
		/**
		 * Every parse path ends in the stream constructor, and parsePartialFrom itself does no
		 * initialization check.
		 */
		private static final Parser<RequestMessageModel> PARSER = new AbstractParser<RequestMessageModel>() {
			@Override
			public RequestMessageModel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new RequestMessageModel(input, extensionRegistry);
			}
		};
		private long contentLength_;
		/**
		 * Holds a String or a ByteString, and is volatile so a form swapped in by a getter on one
		 * thread is seen whole by another.
		 */
		private volatile Object content_;
		private int magicNum_;
		/**
		 * -1 means not yet checked, 1 means initialized and 0 means not initialized.
		 */
		private byte memoizedIsInitialized = -1;
		private volatile Object serializeType_;
		private volatile Object traceId_;
		private int traceType_;
		private volatile Object version_;
		/**
		 * Compares each field through its getter, so a value stored as bytes is decoded before
		 * comparison, and then compares unknown fields. Objects of another type fall back to the
		 * base class comparison.
		 */
		@Override
		public boolean equals(final Object obj) {
			if(obj == this) {
				return true;
			}
			if(!(obj instanceof RequestMessageModel)) {
				return super.equals(obj);
			}
			RequestMessageModel other = (RequestMessageModel) obj;

			if(getMagicNum() != other.getMagicNum()) {
				return false;
			}
			if(!getVersion().equals(other.getVersion())) {
				return false;
			}
			if(!getSerializeType().equals(other.getSerializeType())) {
				return false;
			}
			if(!getTraceId().equals(other.getTraceId())) {
				return false;
			}
			if(getTraceType() != other.getTraceType()) {
				return false;
			}
			if(getContentLength() != other.getContentLength()) {
				return false;
			}
			if(!getContent().equals(other.getContent())) {
				return false;
			}
			if(!unknownFields.equals(other.unknownFields)) {
				return false;
			}
			return true;
		}
		/**
		 * Decodes cached UTF-8 bytes on first call and stores the String back, so later calls
		 * return it without decoding.
		 */
		@Override
		public String getContent() {
			Object ref = content_;
			if(ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				content_ = s;
				return s;
			}
		}
		/**
		 * Inverse of getContent: encodes the String once and caches the bytes. Mixing both getters
		 * makes the field switch form on each call.
		 */
		@Override
		public ByteString getContentBytes() {
			Object ref = content_;
			if(ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				content_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		@Override
		public long getContentLength() {
			return contentLength_;
		}
		/**
		 * Strings start as "" so getters never meet null, and the numeric fields take Java's 0
		 * default, matching the proto3 defaults.
		 */
		private RequestMessageModel() {
			version_ = "";
			serializeType_ = "";
			traceId_ = "";
			content_ = "";
		}
		/**
		 * The base constructor takes the builder's unknown fields, and buildPartial assigns the
		 * field values right after this returns.
		 */
		private RequestMessageModel(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}
		/**
		 * Reads tag and value pairs until end of input and overwrites a field each time its tag
		 * appears, so for a repeated field the last occurrence wins.
		 */
		private RequestMessageModel(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			// Fails with NullPointerException on a null registry before any bytes are read.
			Objects.requireNonNull(extensionRegistry);
			UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			boolean done = false;
			try {
				while(!done) {
					// A tag is (field number << 3) | wire type, and readTag returns 0 at end of
					// input, which ends the loop.
					int tag = input.readTag();
					switch(tag) {
						case 0:
							done = true;
							break;
						// 8 = 1 << 3 | 0: field 1 as a varint.
						case 8:
							magicNum_ = input.readInt32();
							break;
						// 18 = 2 << 3 | 2: field 2, length-delimited. readStringRequireUtf8 throws
						// on invalid UTF-8 instead of storing replacement characters.
						case 18:
							version_ = input.readStringRequireUtf8();
							break;
						case 26:
							serializeType_ = input.readStringRequireUtf8();
							break;
						case 34:
							traceId_ = input.readStringRequireUtf8();
							break;
						// 40 = 5 << 3 | 0: field 5 as a varint.
						case 40:
							traceType_ = input.readInt32();
							break;
						// 48 = 6 << 3 | 0: field 6 as a 64-bit varint.
						case 48:
							contentLength_ = input.readInt64();
							break;
						// 58 = 7 << 3 | 2: field 7, length-delimited.
						case 58:
							content_ = input.readStringRequireUtf8();
							break;
						// Unrecognised tags are kept in the unknown field set so they are written
						// back out by writeTo. A false return, for an end-group tag, stops
						// reading.
						default:
							if(!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
								done = true;
							}
							break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message so a caller can still reach the fields read
				// before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O errors are wrapped so the constructor exposes one checked exception
				// type, again carrying the partial message.
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure, so the partial message attached to an exception
				// still has a non-null unknown field set.
				unknownFields = unknownFieldsBuilder.build();
				makeExtensionsImmutable();
			}
		}
		public static RequestMessageModel getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}
		public static final Descriptors.Descriptor getDescriptor() {
			return RequestMessageProtobuf.internal_static_RequestMessageModel_descriptor;
		}
		/**
		 * Because toBuilder sees the default instance, this yields a fresh empty builder without a
		 * merge.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		/**
		 * Starts empty and then copies only the prototype's non-default fields, which here amounts
		 * to a full copy.
		 */
		public static Builder newBuilder(RequestMessageModel prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		/**
		 * Reads a varint length prefix and then exactly that many bytes, so several messages can
		 * share one stream.
		 */
		public static RequestMessageModel parseDelimitedFrom(InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}
		public static RequestMessageModel parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		/**
		 * The byte-source overloads throw InvalidProtocolBufferException directly.
		 */
		public static RequestMessageModel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static RequestMessageModel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static RequestMessageModel parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static RequestMessageModel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static RequestMessageModel parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static RequestMessageModel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		/**
		 * The stream overloads go through parseWithIOException, which rethrows an underlying
		 * IOException instead of the protobuf wrapper.
		 */
		public static RequestMessageModel parseFrom(InputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}
		public static RequestMessageModel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static RequestMessageModel parseFrom(CodedInputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}
		public static RequestMessageModel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static Parser<RequestMessageModel> parser() {
			return PARSER;
		}
		@Override
		public RequestMessageModel getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}
		@Override
		public int getMagicNum() {
			return magicNum_;
		}
		@Override
		public Parser<RequestMessageModel> getParserForType() {
			return PARSER;
		}
		/**
		 * memoizedSize holds -1 until computed. The message offers no setters, so the cached size
		 * stays valid for its lifetime.
		 */
		@Override
		public int getSerializedSize() {
			if(memoizedSize != -1) {
				return memoizedSize;
			}
			int size = 0;
			// proto3 omits default values. With only magicNum = 1 set, the size is 2: one tag byte
			// plus one value byte. A negative int32 is sign-extended to a 10-byte varint.
			if(magicNum_ != 0) {
				size += CodedOutputStream.computeInt32Size(1, magicNum_);
			}
			// Testing emptiness through getVersionBytes also caches the UTF-8 bytes, so
			// computeStringSize and writeTo reuse them instead of encoding again.
			if(!getVersionBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(2, version_);
			}
			if(!getSerializeTypeBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(3, serializeType_);
			}
			if(!getTraceIdBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(4, traceId_);
			}
			if(traceType_ != 0) {
				size += CodedOutputStream.computeInt32Size(5, traceType_);
			}
			// contentLength = 300 costs 1 tag byte plus a 2-byte varint, so 3 bytes.
			if(contentLength_ != 0L) {
				size += CodedOutputStream.computeInt64Size(6, contentLength_);
			}
			if(!getContentBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(7, content_);
			}
			// Unknown fields kept from parsing count toward the size, because writeTo writes them
			// back out.
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}
		@Override
		public String getSerializeType() {
			Object ref = serializeType_;
			if(ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				serializeType_ = s;
				return s;
			}
		}
		@Override
		public ByteString getSerializeTypeBytes() {
			Object ref = serializeType_;
			if(ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				serializeType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		@Override
		public String getTraceId() {
			Object ref = traceId_;
			if(ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				traceId_ = s;
				return s;
			}
		}
		@Override
		public ByteString getTraceIdBytes() {
			Object ref = traceId_;
			if(ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				traceId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		@Override
		public int getTraceType() {
			return traceType_;
		}
		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}
		@Override
		public String getVersion() {
			Object ref = version_;
			if(ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				version_ = s;
				return s;
			}
		}
		@Override
		public ByteString getVersionBytes() {
			Object ref = version_;
			if(ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				version_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * A memoized 0 reads as not computed, so a hash that happens to equal 0 is recomputed on
		 * each call.
		 */
		@Override
		public int hashCode() {
			if(memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			// Starts at 41 and mixes in the descriptor with 19, then, per field, the field number
			// with 37 and the value with 53, so equal values in different fields hash differently.
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			hash = (37 * hash) + RequestMessageModel.MAGICNUM_FIELD_NUMBER;
			hash = (53 * hash) + getMagicNum();
			hash = (37 * hash) + RequestMessageModel.VERSION_FIELD_NUMBER;
			hash = (53 * hash) + getVersion().hashCode();
			hash = (37 * hash) + RequestMessageModel.SERIALIZETYPE_FIELD_NUMBER;
			hash = (53 * hash) + getSerializeType().hashCode();
			hash = (37 * hash) + RequestMessageModel.TRACEID_FIELD_NUMBER;
			hash = (53 * hash) + getTraceId().hashCode();
			hash = (37 * hash) + RequestMessageModel.TRACETYPE_FIELD_NUMBER;
			hash = (53 * hash) + getTraceType();
			hash = (37 * hash) + RequestMessageModel.CONTENTLENGTH_FIELD_NUMBER;
			// hashLong folds both 32-bit halves of the long into one int.
			hash = (53 * hash) + Internal.hashLong(getContentLength());
			hash = (37 * hash) + RequestMessageModel.CONTENT_FIELD_NUMBER;
			hash = (53 * hash) + getContent().hashCode();
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}
		/**
		 * Reflective accessors are resolved against the message and builder classes on first use
		 * only.
		 */
		@Override
		public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return RequestMessageProtobuf.internal_static_RequestMessageModel_fieldAccessorTable.ensureFieldAccessorsInitialized(
					RequestMessageModel.class,
					Builder.class);
		}
		/**
		 * The message has no required fields, so the first call records 1 and later calls return
		 * from the memo.
		 */
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if(isInitialized == 1) {
				return true;
			}
			if(isInitialized == 0) {
				return false;
			}

			memoizedIsInitialized = 1;
			return true;
		}
		@Override
		public Builder newBuilderForType() {
			return RequestMessageModel.newBuilder();
		}
		/**
		 * A builder made with a parent notifies that parent when it changes.
		 */
		@Override
		public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
			return new Builder(parent);
		}
		@Override
		public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new RequestMessageModel();
		}
		/**
		 * The default instance gets a plain empty builder, and any other instance is copied in
		 * through mergeFrom.
		 */
		@Override
		public Builder toBuilder() {
			return this == RequestMessageModel.DEFAULT_INSTANCE ? new Builder()
					: new Builder().mergeFrom(this);
		}
		/**
		 * Field order and skip conditions match getSerializedSize, which callers use to size or
		 * frame the output, so the two must stay in step.
		 */
		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			if(magicNum_ != 0) {
				output.writeInt32(1, magicNum_);
			}
			if(!getVersionBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 2, version_);
			}
			if(!getSerializeTypeBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 3, serializeType_);
			}
			if(!getTraceIdBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 4, traceId_);
			}
			if(traceType_ != 0) {
				output.writeInt32(5, traceType_);
			}
			if(contentLength_ != 0L) {
				output.writeInt64(6, contentLength_);
			}
			if(!getContentBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 7, content_);
			}
			// Unknown fields go out after the known ones, so a parse and write round trip keeps
			// them.
			unknownFields.writeTo(output);
		}
		/**
		 * Mutable side of the message. Its fields start at the same defaults as DEFAULT_INSTANCE
		 * and store strings in either form, like the message does.
		 */
		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
				RequestMessageModelOrBuilder {
			private long contentLength_;
			private Object content_ = "";
			private int magicNum_;
			private Object serializeType_ = "";
			private Object traceId_ = "";
			private int traceType_;
			private Object version_ = "";
			public static final Descriptors.Descriptor getDescriptor() {
				return RequestMessageProtobuf.internal_static_RequestMessageModel_descriptor;
			}
			@Override
			public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
				return super.addRepeatedField(field, value);
			}
			/**
			 * Builds and then checks initialization. No fields are required here, so the check
			 * passes.
			 */
			@Override
			public RequestMessageModel build() {
				RequestMessageModel result = buildPartial();
				if(!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}
			/**
			 * Copies field references into the new message. Strings and ByteStrings are immutable,
			 * so later setter calls on this builder do not affect messages already built.
			 */
			@Override
			public RequestMessageModel buildPartial() {
				RequestMessageModel result = new RequestMessageModel(this);
				result.magicNum_ = magicNum_;
				result.version_ = version_;
				result.serializeType_ = serializeType_;
				result.traceId_ = traceId_;
				result.traceType_ = traceType_;
				result.contentLength_ = contentLength_;
				result.content_ = content_;
				onBuilt();
				return result;
			}
			/**
			 * The base clear resets unknown fields, and each field then goes back to its default.
			 */
			@Override
			public Builder clear() {
				super.clear();
				magicNum_ = 0;
				version_ = "";
				serializeType_ = "";
				traceId_ = "";
				traceType_ = 0;
				contentLength_ = 0L;
				content_ = "";
				return this;
			}
			@Override
			public Builder clearField(Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			/**
			 * Takes the default from the default instance, which is "".
			 */
			public Builder clearContent() {

				content_ = RequestMessageModel.getDefaultInstance().getContent();
				onChanged();
				return this;
			}
			public Builder clearContentLength() {

				contentLength_ = 0L;
				onChanged();
				return this;
			}
			public Builder clearMagicNum() {

				magicNum_ = 0;
				onChanged();
				return this;
			}
			@Override
			public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			public Builder clearSerializeType() {

				serializeType_ = RequestMessageModel.getDefaultInstance().getSerializeType();
				onChanged();
				return this;
			}
			public Builder clearTraceId() {

				traceId_ = RequestMessageModel.getDefaultInstance().getTraceId();
				onChanged();
				return this;
			}
			public Builder clearTraceType() {

				traceType_ = 0;
				onChanged();
				return this;
			}
			public Builder clearVersion() {

				version_ = RequestMessageModel.getDefaultInstance().getVersion();
				onChanged();
				return this;
			}
			@Override
			public Builder clone() {
				return super.clone();
			}
			/**
			 * Same lazy conversion as the message getter, cached in the builder's own field.
			 */
			@Override
			public String getContent() {
				Object ref = content_;
				if(!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					content_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			@Override
			public ByteString getContentBytes() {
				Object ref = content_;
				if(ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					content_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			@Override
			public long getContentLength() {
				return contentLength_;
			}
			@Override
			public RequestMessageModel getDefaultInstanceForType() {
				return RequestMessageModel.getDefaultInstance();
			}
			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return RequestMessageProtobuf.internal_static_RequestMessageModel_descriptor;
			}
			@Override
			public int getMagicNum() {
				return magicNum_;
			}
			@Override
			public String getSerializeType() {
				Object ref = serializeType_;
				if(!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					serializeType_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			@Override
			public ByteString getSerializeTypeBytes() {
				Object ref = serializeType_;
				if(ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					serializeType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			@Override
			public String getTraceId() {
				Object ref = traceId_;
				if(!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					traceId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			@Override
			public ByteString getTraceIdBytes() {
				Object ref = traceId_;
				if(ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					traceId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			@Override
			public int getTraceType() {
				return traceType_;
			}
			@Override
			public String getVersion() {
				Object ref = version_;
				if(!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					version_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			@Override
			public ByteString getVersionBytes() {
				Object ref = version_;
				if(ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					version_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			@Override
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return RequestMessageProtobuf.internal_static_RequestMessageModel_fieldAccessorTable.ensureFieldAccessorsInitialized(
						RequestMessageModel.class,
						Builder.class);
			}
			@Override
			public final boolean isInitialized() {
				return true;
			}
			/**
			 * Parses a whole message and merges it. On a parse failure the fields read so far are
			 * merged in the finally block before the error is rethrown, with the original
			 * IOException unwrapped when there is one.
			 */
			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {

				RequestMessageModel parsedMessage = null;
				try {
					parsedMessage = RequestMessageModel.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (RequestMessageModel) e.getUnfinishedMessage();

					throw e.unwrapIOException();
				} finally {
					if(parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			/**
			 * Same-type messages take the field-wise merge below, and other messages go through
			 * the base class's reflective merge.
			 */
			@Override
			public Builder mergeFrom(Message other) {
				if(other instanceof RequestMessageModel) {
					return mergeFrom((RequestMessageModel) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}
			/**
			 * Only non-default fields overwrite, so merging cannot reset a field. A builder with
			 * magicNum 5 merged with a message whose magicNum is 0 keeps 5.
			 */
			public Builder mergeFrom(RequestMessageModel other) {
				if(other == RequestMessageModel.getDefaultInstance()) {
					return this;
				}
				if(other.getMagicNum() != 0) {
					setMagicNum(other.getMagicNum());
				}
				// Copies the raw stored object, keeping whichever cached form, String or
				// ByteString, the source already holds.
				if(!other.getVersion().isEmpty()) {
					version_ = other.version_;
					onChanged();
				}
				if(!other.getSerializeType().isEmpty()) {
					serializeType_ = other.serializeType_;
					onChanged();
				}
				if(!other.getTraceId().isEmpty()) {
					traceId_ = other.traceId_;
					onChanged();
				}
				if(other.getTraceType() != 0) {
					setTraceType(other.getTraceType());
				}
				if(other.getContentLength() != 0L) {
					setContentLength(other.getContentLength());
				}
				if(!other.getContent().isEmpty()) {
					content_ = other.content_;
					onChanged();
				}
				// Unknown fields are merged rather than replaced.
				mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}
			@Override
			public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
			@Override
			public Builder setField(Descriptors.FieldDescriptor field, Object value) {
				return super.setField(field, value);
			}
			/**
			 * Rejects null with NullPointerException. An empty string is stored but not written on
			 * serialization.
			 */
			public Builder setContent(String value) {
				if(value == null) {
					throw new NullPointerException();
				}

				content_ = value;
				onChanged();
				return this;
			}
			/**
			 * Rejects null and bytes that are not valid UTF-8 before storing them, so later
			 * decoding cannot fail.
			 */
			public Builder setContentBytes(ByteString value) {
				if(value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				content_ = value;
				onChanged();
				return this;
			}
			/**
			 * Accepts any long, and 0 means the field is left out when writing.
			 */
			public Builder setContentLength(long value) {

				contentLength_ = value;
				onChanged();
				return this;
			}

			/**
			 * Reached through newBuilder and toBuilder.
			 */
			private Builder() {
				maybeForceBuilderInitialization();
			}

			/**
			 * Used by newBuilderForType when this builder is nested under a parent builder.
			 */
			private Builder(GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization() {
				if(GeneratedMessageV3.alwaysUseFieldBuilders) {
				}
			}
			/**
			 * Negative values are allowed but cost 10 bytes on the wire.
			 */
			public Builder setMagicNum(int value) {

				magicNum_ = value;
				onChanged();
				return this;
			}
			@Override
			public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			public Builder setSerializeType(String value) {
				if(value == null) {
					throw new NullPointerException();
				}

				serializeType_ = value;
				onChanged();
				return this;
			}
			public Builder setSerializeTypeBytes(ByteString value) {
				if(value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				serializeType_ = value;
				onChanged();
				return this;
			}
			public Builder setTraceId(String value) {
				if(value == null) {
					throw new NullPointerException();
				}

				traceId_ = value;
				onChanged();
				return this;
			}
			public Builder setTraceIdBytes(ByteString value) {
				if(value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				traceId_ = value;
				onChanged();
				return this;
			}
			public Builder setTraceType(int value) {

				traceType_ = value;
				onChanged();
				return this;
			}
			@Override
			public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}
			public Builder setVersion(String value) {
				if(value == null) {
					throw new NullPointerException();
				}

				version_ = value;
				onChanged();
				return this;
			}
			public Builder setVersionBytes(ByteString value) {
				if(value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				version_ = value;
				onChanged();
				return this;
			}
		}
	}
	/**
	 * Read-only view shared by the message and its Builder, so code can read fields from either
	 * one.
	 */
	public interface RequestMessageModelOrBuilder extends
			MessageOrBuilder {
		String getContent();
		ByteString getContentBytes();
		long getContentLength();
		int getMagicNum();
		String getSerializeType();
		ByteString getSerializeTypeBytes();
		String getTraceId();
		ByteString getTraceIdBytes();
		int getTraceType();
		String getVersion();
		ByteString getVersionBytes();
	}
}
