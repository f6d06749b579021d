package com.lorreno.lcsdk;

import com.lorreno.common.crypt.Decrypter;
import com.lorreno.common.crypt.Encrypter;
import com.lorreno.common.log.Logger;

/**
 * 加解密模块对应的类
 *
 */
public class LCSDK_Crypter {
	
	//加密接口返回值
	/**加密成功*/
	public static int		ENCRYPT_SUCCESS				= 0;
	/**加密参数不完整*/
	public static int		ENCRYPT_DATA_INCOMPLETE     = 1;
	/**数据已经加密*/
	public static int		ENCRYPT_ALREADY_ENCRYPTED   = 2;
	/**加密数据长度不够*/
	public static int		ENCRYPT_BUFF_NOT_ENOUGH		= 3;
	/**加密内部错误*/
	public static int		ENCRYPT_INTERNER_ERROR      = 99;
	
	//解密接口返回值
	/**解密成功*/
	public static int     	DECRYPT_SUCCESS	            = 0;
	/**解密参数错误*/
	public static int     	DECRYPT_PARAM_ERROR	        = -1;
	/**解密参数不完整*/
	public static int     	DECRYPT_DATA_INCOMPLETE	    = 1;
	/**密钥错误*/	
	public static int     	DECRYPT_KEY_ERROR	        = 2;
	/**数据未加密*/
	public static int     	DECRYPT_DATA_NOT_ENCRYPTED  = 3;
	/**不支持的加密类型*/
	public static int     	DECRYPT_NOT_SUPPORTED_ENCRYPTION = 4;
	/**解密Buffer不足*/
	public static int     	DECRYPT_BUFF_NOT_ENOUGH  = 5;
	/**设备KEY错误*/
	public static int     	DECRYPT_DEVICE_KEY_ERROR = 6;
	/**DeCrypter对象内部错误*/
	public static int     	DECRYPT_INTERNER_ERROR   = 99;

	//加密rule，其序号传给底层加解密对象
	public enum	cryptRule
	{
		RULE_EASY4IP ,		//easy4ip加密rule
		RULE_LORRENO,		//乐橙加密rule
		RULE_DAHUAPASS		//大华pass加密rule
	};

	/**
	 * Read only when a decrypter or encrypter is first created, so a rule set later does not
	 * change an object already built.
	 */
	private static cryptRule m_cryptRule = cryptRule.RULE_LORRENO;

	private static Decrypter m_decrypter;
	
	private static Encrypter m_encrypter;

	private static String TAG = "LCSDK_Crypter";

	/**
	 * 设置加解密使用的rule
	 * @param crypt
     */
	public static void setCryptRule( cryptRule crypt){
		// Must be called before the first encrypt or decrypt call to take effect.
		m_cryptRule = crypt;
	}

	/**
	 * 解密数据（包头式方法1）
	 * @param pEncryptData 加密数据内存地址
	 * @param encryptDataLen 加密数据长度
	 * @param userPassword 密钥
	 * @param sDevId 设备ID
	 * @param sDevPwd 设备Pwd
	 * @param pDataBuf 解密数据内存地址
	 * @param nDataBufLen 解密数据长度
	 * @return
	 */
	public static int decryptDataWithHead(byte[] pEncryptData, int encryptDataLen, String userPassword, String sDevId, String sDevPwd,
									byte[] pDataBuf, int []nDataBufLen) {
		// Created lazily on first use and then shared by all decrypt methods.
		if( m_decrypter == null ){
			m_decrypter = new Decrypter();
			// The enum ordinal is passed down, so reordering cryptRule changes the rule the native
			// side gets.
			m_decrypter.initDecrypter(m_cryptRule.ordinal());
		}
		return m_decrypter.decryptDataWithHead(pEncryptData, encryptDataLen, userPassword,sDevId, sDevPwd, pDataBuf, nDataBufLen);
	}
	
	/**
	 * 解密数据（无包头公式2）
	 * @param pEncryptData 加密数据内存地址
	 * @param encryptDataLen 加密数据长度
	 * @param secretKey 密钥
	 * @param sDevId 设备ID
	 * @param sDevPwd 设备Pwd
	 * @param pDataBuf 解密数据内存地址
	 * @param nDataBufLen 解密数据长度
	 * @return
	 */
	public static int decryptDataWithoutHead(byte[] pEncryptData, int encryptDataLen, String secretKey, String sDevId, String sDevPwd,
									   byte[] pDataBuf, int []nDataBufLen) {
		// The device ID is written to the debug log on every call.
		Logger.d(TAG," sDevId : "+sDevId);
		if( m_decrypter == null ){
			m_decrypter = new Decrypter();
			m_decrypter.initDecrypter(m_cryptRule.ordinal());
		}
		return m_decrypter.decryptDataWithoutHead(pEncryptData, encryptDataLen, secretKey, sDevId, sDevPwd, pDataBuf, nDataBufLen);
	}

	/**
	 * 直接解密方法
	 *
	 * @param pEncryptData			加密数据缓冲区
	 * @param nEncryptDataLen		加密数据长度
	 * @param pSecretKey			解密密钥
	 * @param nSecretKeyLen			解密密钥长度
	 * @param pIv					IV向量
	 * @param pDataBuf				解密后数据缓冲区
	 * @param nDataBufLen			解密后数据缓冲区长度
	 * @return DECRYPT_SUCCESS(解密成功) OR 其他
	 */
	public static int decryptRawDataRestrict(byte[] pEncryptData, int nEncryptDataLen, byte[] pSecretKey, int nSecretKeyLen,
									   byte[] pIv, byte[] pDataBuf, int []nDataBufLen) {
		if( m_decrypter == null ){
			m_decrypter = new Decrypter();
			m_decrypter.initDecrypter(m_cryptRule.ordinal());
		}
		// Despite the method name, this delegates to the Restrict256 variant of the decrypter.
		return m_decrypter.decryptRawDataRestrict256(pEncryptData, nEncryptDataLen, pSecretKey, nSecretKeyLen, pIv, pDataBuf, nDataBufLen);
	}

	/**
	 * 从DevID和DevPwd解出设备密钥
	 * @param sDevId 设备ID
	 * @param sDevPwd 设备Pwd
	 * @param sSecretKey 密钥
	 * @param nSecretKeyLen 密钥长度
	 * @return
	 */
	public static boolean getVerfier(String sDevId, String sDevPwd,byte[] sSecretKey, int []nSecretKeyLen) {
		// Only a native result of exactly 1 counts as success; any other value yields false.
		return Decrypter.getVerfier(sDevId, sDevPwd,sSecretKey, nSecretKeyLen) == 1;
	}

	/**
	 * 判断sDevId和sDevPwd是否正确
	 * @param sSecretKey 密钥
	 * @param sDevId 设备ID
	 * @param sDevPwd 设备Pwd
	 * @return
	 */
	public static boolean verifyEncryptInfo(String sSecretKey, String sDevId, String sDevPwd) {
		// Like getVerfier, only a result of 1 maps to true.
		return Decrypter.verifyEncryptInfo(sSecretKey, sDevId, sDevPwd) == 1;
	}

	/**
	 * 计算秘钥
	 * @param sDevId 设备ID
	 * @param sDevPwd
	 * @param sCryptedKey
	 * @return
	 */
	public static boolean computeSecretKey(String sDevId, byte[] sDevPwd, int[] sCryptedKey) {
		// The encrypter is created and initialized once, shared with encryptData and verifyCrypt.
		if( m_encrypter == null )	{
			m_encrypter = new Encrypter();
			m_encrypter.initEncrypter(m_cryptRule.ordinal());
		}
		return m_encrypter.computeSecretKey(sDevId, sDevPwd, sCryptedKey);
	}

	/**
	 * 加密码流
	 * @param userPassword 用户密码
	 * @param savePassword 保存密码
	 * @param wantedFeatures 想要的特征
	 * @param inputBuf 输入数据
	 * @param valLen 数据长度
	 * @param outBuf 输出数据
	 * @param outLen 输出数据长度
	 * @return
	 */
	public static int encryptData(byte[] inputBuf, int valLen,String userPassword, int wantedFeatures, int savePassword, byte[] outBuf, int []outLen) {
		if( m_encrypter == null) {
			m_encrypter = new Encrypter();
			m_encrypter.initEncrypter(m_cryptRule.ordinal());
		}
		return m_encrypter.encryptData(inputBuf, valLen,userPassword, wantedFeatures, savePassword, outBuf, outLen);
	}

	/**
	 * 校验码流
	 * @param userPassword 用户密码
	 * @param savePassword 保存密码
	 * @param inputBuf 输入数据
	 * @param valLen 数据长度
	 * @return
	 */
	public static int verifyCrypt(String userPassword, String savePassword, byte[] inputBuf,int[] valLen ) {

		if( m_encrypter == null ){
			m_encrypter = new Encrypter();
			m_encrypter.initEncrypter(m_cryptRule.ordinal());
		}
		return m_encrypter.verifyCrypt(userPassword, savePassword, inputBuf,valLen );
	}
}
