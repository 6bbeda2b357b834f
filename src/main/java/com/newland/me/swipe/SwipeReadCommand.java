/*
 * Builds the device request that asks for a card swipe, and decodes the device's reply. The
 * constructors fill the annotated request fields through initialize, using the requested tracks,
 * the PIN key data, an optional account-number mask and a SwipeKeyConfig. Each @Field gives a
 * field's index, length limits and codec within the message. SwipeResult is the reply type named
 * in the @Command annotation; its getters expose the decoded fields, and the track indicator byte
 * is turned back into SwiperReadModel values. AccountConverter turns the BCD account field into a
 * string, and ResultTypeConverter maps the result byte to SwipResultType through EnumCodec.
 */
package com.newland.me.swipe;

import app.obdaren.codec.Codec;
import app.device.protocol.codec.EnumCodec;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.swiper.AccountInfo;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwipeKeyConfig;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.protocol.Alignment;
import com.newland.mtypex.response.AbstractResponse;

import java.util.HashSet;
import java.util.Set;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * The response attribute binds this request to SwipeResult, so its reply is decoded with that
 * class's fields.
 */
@Command(code = { (byte) 0xd1, 0x05}, response = SwipeReadCommand.SwipeResult.class)
public class SwipeReadCommand extends AbstractCommand{


    //磁道标记
    private static final int FIRST_TRACK_FLAG = 0x01;
    // The track bits combine, for example 0x01|0x02|0x04 = 7 for all three tracks.
    private static final int SECOND_TRACK_FLAG = 0x02;
    private static final int THIRD_TRACK_FLAG = 0x04;
    // 0x12 = 18 lies outside 1..7, so it cannot clash with any mix of track bits; it is used when
    // secondTrackOnly is true.
    private static final int SECOND_TRACK_ONLY_FLAG=0x12;

    //密钥管理方式
    private static final class KeyManageTypes{
        //MKSK
        public static final int MKSK_TYPE = 0xff;
        //DUKPT
        public static final int DUKPT_TYPE = 01;
        //固定密钥
        public static final int FIXED_TYPE = 02;

    }

    // Holds one of the KeyManageTypes codes chosen in initialize, sent as one byte.
    @Field(description="",index=0,maxLen=1,minLen=1,codec=IntegerSerializer.class)
    private int keyType;

    @Field(description="",index=1,maxLen=1,minLen=1,codec= ByteSerializer.class)
    private byte trackFlags;

    // Exactly 10 bytes, and the default array is sent unchanged when no mask is given.
    @Field(description="主账号屏蔽掩码",index=2,maxLen=10,minLen=10,codec = ByteArraySerializer.class)
    private byte[] maskCode = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    @Field(description = "", index = 3, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
    private int keyIndex;

    @Field(description = "", index = 4, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
    private int pinKeyIndex;

    // Up to 24 bytes, and empty when the PinKeyInfo has no PIN data.
    @Field(description = "", index = 5, maxLen = 24, codec = ByteArraySerializer.class)
    private byte[] pinData;

    // Fixed at 8 bytes, with padding 0 and right alignment declared for shorter values.
    @Field(description = "", index = 6, maxLen = 8, minLen = 8, padding = 0, align = Alignment.RIGHT, codec = ByteArraySerializer.class)
    private byte[] keyPartA;

    @Field(description = "", index = 7, maxLen = 12, minLen = 12, padding = 0, align = Alignment.RIGHT, codec = ByteArraySerializer.class)
    private byte[] keyPartB;

    @Field(description = "", index = 8, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
    private int algorithmCode;

    // Variable length, up to 256 bytes, taken from SwipeKeyConfig.
    @Field(description = "", index = 9, maxLen = 256, codec = ByteArraySerializer.class)
    private byte[] keyBlob;



    /**
     *
     * @param readModels 刷卡模式，例如只读一磁...
     * @param pinKeyInfo pin密钥信息
     * @param keyConfig 刷卡要求的密钥信息
     */
    public SwipeReadCommand(
            SwiperReadModel[] readModels,
            PinKeyInfo pinKeyInfo,
            SwipeKeyConfig keyConfig
    ){
        // initialize gets true and a null mask, so trackFlags becomes 0x12, readModels is never
        // read and the default mask is kept.
        initialize(true,readModels,pinKeyInfo,null,keyConfig);
    }

    /**
     * @param readModels  刷卡模式，例如只读一磁...
     * @param pinKeyInfo pin密钥信息
     * @param maskCode  卡号屏蔽掩码
     * @param keyConfig 刷卡要求的密钥信息
     */
    public SwipeReadCommand(
            SwiperReadModel[] readModels,
            PinKeyInfo pinKeyInfo,
            byte[] maskCode,
            SwipeKeyConfig keyConfig
    ){
        // Passes false, so trackFlags is built from readModels, and a null maskCode keeps the
        // default mask.
        initialize(false,readModels,pinKeyInfo,maskCode,keyConfig);
    }

    // ORs one bit per model, so duplicates are harmless, for example {READ_FIRST_TRACK,
    // READ_THIRD_TRACK} gives 0x01|0x04 = 0x05; an empty array gives 0.
    private byte toTrackFlags(SwiperReadModel[] readModels){
        int flags = 0;
        for(SwiperReadModel readModel:readModels) {
            switch (readModel) {
                case READ_FIRST_TRACK:
                    flags |= FIRST_TRACK_FLAG;
                    break;
                case READ_SECOND_TRACK:
                    flags |= SECOND_TRACK_FLAG;
                    break;
                case READ_THIRD_TRACK:
                    flags |= THIRD_TRACK_FLAG;
                    break;
                default:
                    // Any other SwiperReadModel constant is rejected.
                    throw new IllegalArgumentException("not support read model!");
            }
        }
        return (byte)(flags&0xff);
    }


    public void initialize(boolean secondTrackOnly,
            SwiperReadModel[] readModels,
            PinKeyInfo pinKeyInfo,
            byte[] maskCode,
            SwipeKeyConfig keyConfig
    ){
        // pinKeyInfo must not be null. Both branches take the key index; only the PIN data
        // differs, set to an empty array when there is none.
        if(pinKeyInfo.hasPinData()){
            pinKeyIndex = pinKeyInfo.getKeyIndex();
            pinData = pinKeyInfo.getPinData();
        }else{
            pinKeyIndex = pinKeyInfo.getKeyIndex();
            pinData = new byte[0];
        }
        //generate track flags
        trackFlags = (byte)(secondTrackOnly?SECOND_TRACK_ONLY_FLAG:toTrackFlags(readModels));
        //set mask code, otherwise keep the default
        if(maskCode!=null){
            // Stored as given, so the caller's array should hold exactly the 10 bytes the
            // annotation requires.
            this.maskCode = maskCode;
        }
        //密钥信息
        if(keyConfig==null){
            // Thrown after the PIN, track and mask fields have already been set on this object.
            throw new IllegalArgumentException("ALGORITHM IS NULL!");
        }
        // Maps the key management type to its one-byte code: MKSK 0xff, DUKPT 1, FIXED 2; a null
        // type makes the enum switch throw NullPointerException.
        switch (keyConfig.getKeyManageType()) {
            case MKSK:
                keyType = KeyManageTypes.MKSK_TYPE;
                break;
            case DUKPT:
                keyType = KeyManageTypes.DUKPT_TYPE;
                break;
            case FIXED:
                keyType = KeyManageTypes.FIXED_TYPE;
                break;
            default:
                throw new IllegalArgumentException("KEYMANAGETYPE IS NULL!");
        }
        // The remaining key fields come straight from the config, and their lengths are limited
        // only by the annotations above.
        keyIndex = keyConfig.getKeyIndex();
        keyPartA = keyConfig.getKeyPartA();
        keyPartB = keyConfig.getKeyPartB();
        algorithmCode = keyConfig.getAlgorithmCode();
        keyBlob = keyConfig.getKeyBlob();
    }


    // Decoded from the device's reply; rsltType is declared third but has index 0.
    @Response
    public static class SwipeResult extends AbstractResponse {

        /**
         * Ten BCD bytes that AccountConverter decodes into a string of up to 20 characters.
         */
        @Field(description="",index=1,maxLen=10,minLen=10,codec= AccountConverter.class)
        private String account;

        @Field(description="主账号哈希值",index=2,maxLen=20,minLen=20,codec= ByteArraySerializer.class)
        private byte[] accountHash;

        @Field(description = "", index = 0, maxLen = 1, minLen = 1, codec = ResultTypeConverter.class)
        private SwipResultType rsltType;

        /**
         * 刷卡后返回的模式  1:一磁，2:二磁，4:三磁，2|4:二磁三磁
         */
        @Field(description = "磁道信息指示位", index = 3, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
        private byte trackIndicatingbit;

        @Field(description = "", index = 4, maxLen = 256, codec = ByteArraySerializer.class)
        private byte[] firstTrackData;

        @Field(description = "", index = 5, maxLen = 256, codec = ByteArraySerializer.class)
        private byte[] secondTrackData;

        @Field(description = "", index = 6, maxLen = 256, codec = ByteArraySerializer.class)
        private byte[] thirdTrackData;

        @Field(description = "二磁的有效期", index = 7, maxLen = 4, minLen = 4, codec = StringSerializer.class)
        private String validDate;

        @Field(description = "", index = 8, maxLen = 3, minLen = 3, codec = StringSerializer.class)
        private String serviceCode;

        /**
         * Fixed at 10 bytes, returned as received by getKsn.
         */
        @Field(description="ksn", index=9, maxLen=10, minLen=10, codec = ByteArraySerializer.class)
        private byte[] ksn;

        @Field(description = "", index = 10, maxLen = 256, codec = ByteArraySerializer.class)
        private byte[] extInfo;

        /**
         * Turns a track flag byte back into models: 0x12 gives only READ_SECOND_TRACK, and 1
         * through 7 are read bit by bit, so 6 gives READ_SECOND_TRACK and READ_THIRD_TRACK. Values
         * of 0, below 0, or 8 and above throw IllegalArgumentException. The set drops duplicates,
         * and the array follows HashSet order rather than bit order.
         */
        public static final SwiperReadModel[] modelsFromFlags(byte flags){
            Set<SwiperReadModel> models = new HashSet<SwiperReadModel>();
            if(flags==SECOND_TRACK_ONLY_FLAG){
                models.add(SwiperReadModel.READ_SECOND_TRACK);
            }else if(flags>0&&flags<=7){
                if((flags&FIRST_TRACK_FLAG)!=0){
                    models.add(SwiperReadModel.READ_FIRST_TRACK);
                }
                if((flags&SECOND_TRACK_FLAG)!=0){
                    models.add(SwiperReadModel.READ_SECOND_TRACK);
                }
                if((flags&THIRD_TRACK_FLAG)!=0){
                    models.add(SwiperReadModel.READ_THIRD_TRACK);
                }
                if((flags&THIRD_TRACK_FLAG)!=0){
                    models.add(SwiperReadModel.READ_THIRD_TRACK);
                }

            }else{
                throw new IllegalArgumentException("illegal input!"+ByteUtils.toHexString(new byte[]{}));
            }
            return models.toArray(new SwiperReadModel[models.size()]);
        }


        /**
         * 读取卡片操作结果类型，见SwipResultType
         *
         * @return SwipResultType
         */
        public SwipResultType getResultType() {
            return rsltType;
        }

        /**
         * 获取账号信息，包含账号以及账号hash
         *
         * @return AccountInfo
         */
        public AccountInfo getAccountInfo() {
            // The hash bytes are turned into a hex string with ByteUtils.bytesToHex before the
            // AccountInfo is built.
            return new AccountInfo(
                    account,
                    ByteUtils.bytesToHex(accountHash)
            );
        }

        /**
         * @return SwiperReadModel[]
         */
        public SwiperReadModel[] getReadModels() {
            // Worked out again on each call from trackIndicatingbit, so an indicator outside 0x12
            // and 1..7 makes this getter throw.
            return modelsFromFlags(trackIndicatingbit);
        }

        /**
         * 获取1磁数据
         *
         * @return 1磁数据
         */
        public byte[] getFirstTrackData() {
            return firstTrackData;
        }

        /**
         * 获取2磁数据
         *
         * @return 2磁数据
         */
        public byte[] getSecondTrackData() {
            return secondTrackData;
        }

        /**
         * 获取3磁数据
         *
         * @return 3磁数据
         */
        public byte[] getThirdTrackData() {
            return thirdTrackData;
        }

        /**
         * 获取二磁有效期
         *
         * @return 有效期信息
         */
        public String getValidDate() {
            return validDate;
        }

        /**
         * 获取服务码
         *
         * @return 服务码
         */
        public String getServiceCode() {
            return serviceCode;
        }

        public byte[] getKsn() {
            return ksn;
        }

        public byte[] getExtInfo() {
            return extInfo;
        }
    }

    // A decode-only codec for the account field; encode always throws
    // UnsupportedOperationException.
    public static class AccountConverter implements Codec {

        @Override
        public Object decode(byte[] packet, int off, int size) throws Exception {
            // Reads size bytes as size*2 BCD digits, so 10 bytes give a 20-character string.
            String origin = ByteUtils.bcdToString(packet,off,size*2,false);
            // Every 'E' digit is shown as '*' in the returned account.
            origin = origin.replace('E','*');
            int firstFPos = origin.indexOf('F');
            // Cuts the string at the first 'F' only when that 'F' is past position 0, so
            // "1234FFFF" becomes "1234" while a leading 'F' leaves the string whole.
            if(firstFPos>0){
                //strip the 'F' padding
                origin=origin.substring(0,firstFPos);
            }
            return origin;
        }

        @Override
        public byte[] encode(Object o) throws Exception {
            throw new UnsupportedOperationException("not supported this method!");
        }
    }

    // Passes SwipResultType and a byte mapping table to EnumCodec, which decodes the result byte
    // at index 0 of SwipeResult.
    public static class ResultTypeConverter extends EnumCodec {

        public ResultTypeConverter() {
            super(SwipResultType.class, new byte[][]{
            });
        }
    }

}
