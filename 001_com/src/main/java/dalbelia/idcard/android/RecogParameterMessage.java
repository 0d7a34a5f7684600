/*
 * Public settings for one recognition request, set directly by callers. They cover card type
 * codes, NV21 image bytes with sizes and a box, file paths, licensing strings and boolean
 * switches, with defaults given inline.
 */
package dalbelia.idcard.android;

import cn.jiajixin.nuwa.Hack;

public class RecogParameterMessage {
	public int nTypeInitIDCard = 0; //识别那一类证件 
	public int nRotateType=0; //传经来的那张图 是否需要翻转
	public int nTypeLoadImageToMemory = 0;//内存中的那图种类	
	/**
	 * Starts at 2, so a caller that sets nothing asks for main type code 2.
	 */
	public int nMainID = 2; //识别项目种最想要的那一项
	/**
	 * No array is allocated here, so nSubID stays null until a caller assigns one.
	 */
	public int[] nSubID;//识别项目种其他项的ID
	public boolean GetSubID = true;//是否获取其他项
	public String lpHeadFileName="";//保存人头像的文件夹路径
	public String lpFileName="";//保存照片的文件夹路径
	public boolean GetVersionInfo = true;//是否获取版本信息
	
	public byte[] nv21bytes;//nv21格式的imageData
	public int[] array;
	public int nv21_width,nv21_height;
	public int left,top,right,bottom;
	public int width,height;
	
	public int multiRows;//二代证是双排还是单排
	
	public String sn = "";
	public String logo = "";
	public boolean isCut = false;
	public String authfile = "";
	public boolean isAutoRecog = false;
	public String userdata = "";
	public String dateFilePath = "";
	public String devcode = "";
	public String versionfile = "";
	public int triggertype = 0;
	public boolean isCheckDevType = false;
	public boolean isSaveCut = false;
	public boolean isAutoClassify = false;
	public String server = "";
	public int ncheckmrz = 0;
	public boolean isOnlyClassIDCard = false;
	public boolean isGetRecogFieldPos = false;

	public RecogParameterMessage() {
		Class<Hack> c = Hack.class;
	}
}
