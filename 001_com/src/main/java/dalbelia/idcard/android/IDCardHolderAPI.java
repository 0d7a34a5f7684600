/*
 * Each holder creates its own IDCardAPI and passes both signal queries to it unchanged, returning
 * its int result.
 */
package dalbelia.idcard.android;

import cn.jiajixin.nuwa.Hack;

public class IDCardHolderAPI {
	IDCardAPI api = new IDCardAPI();

	public IDCardHolderAPI() {
		Class<Hack> c = Hack.class;
	}

    public int GetAcquireSignalType(byte[] nv21bytes,int width,int height) {
		return api.GetAcquireSignalType(nv21bytes,width,height);
	}

	public int GetAcquireMRZSignal(byte[] nv21bytes,int nWidth,int nHeight,int[] arrayPos) {
		return api.GetAcquireMRZSignal(nv21bytes,nWidth,nHeight,arrayPos);
	}
}
