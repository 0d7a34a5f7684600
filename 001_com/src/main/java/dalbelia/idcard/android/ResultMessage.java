/*
 * Serializable holder for recognition output: field names and results in two parallel 20-slot
 * arrays, status codes that start at -1 until set, an authority code that starts at -10015, and
 * position data.
 */
package dalbelia.idcard.android;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultMessage implements Serializable{
	/**
	 * Slot i of GetFieldName pairs with slot i of GetRecogResult; both arrays have fixed length
	 * 20, and unused slots stay null.
	 */
	public String[] GetFieldName = new String[20];//字段名称
	public String[] GetRecogResult = new String[20];//识别结果 
	public int ReturnGetSubID = -1;//子项
	public int ReturnSaveHeadImage = -1;//是否保存头像
	public int ReturnLoadImageToMemory = -1;//是否保存证件图像
	public int ReturnInitIDCard = -1;//是否初始化
	public int ReturnRecogIDCard = -1;//是否获取识别结果
	public int ReturnAuthority = -10015;//授权返回值
	
	public String ReturnLPFileName;
	public String lpFileName = "lpFileName";
	public String lpFileOut;
	public int isProcessImage = -1;
	
	public String ReturnGetVersionInfo;
	public String ReturnUserData;
	
	public int x1,y1,x2,y2;
	
	public String time = "";
	public int ReturnTimes = 0;
	
	/**
	 * Starts empty; each entry is an int array added by whoever fills the result.
	 */
	public List<int[]> textNamePosition = new ArrayList<int[]>();

	public ResultMessage() {
		Class<Hack> c = Hack.class;
	}
}
