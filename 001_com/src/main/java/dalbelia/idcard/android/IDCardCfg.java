/*
 * Lets the user pick one of twenty card-type codes with radio buttons and stores the choice in
 * idcard.cfg, inside an AndroidWT folder under the path that Common.getSDPath returns. In
 * onCreate, readtxt loads the file, the text is split on "==##", and String2Int turns the first
 * piece into a code that checks the matching button. The save button builds "code==##END", and
 * StringBufferDemo replaces the file with that text; a toast reports the outcome. Buttons 1 to 16
 * stand for codes 1 to 16 and buttons 17 to 20 for 1100, 1000, 1003 and 1004, so the read and
 * write sides must keep the same table.
 */
package dalbelia.idcard.android;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.dalbelia.lisence.Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class IDCardCfg extends Activity
{
	private static final String TAG = "IDCardCfg";
	/**
	 * Save, return and close buttons, looked up in onCreate after setContentView.
	 */
	private Button mbutlog,returnbutlog,butclose;
	/**
	 * One radio button per selectable code; they are assigned in onCreate before any click handler
	 * can read them.
	 */
	private RadioButton radiobutcardtype1,radiobutcardtype2,radiobutcardtype3,radiobutcardtype4,radiobutcardtype5,radiobutcardtype6,radiobutcardtype7,radiobutcardtype8,radiobutcardtype9,radiobutcardtype10,
                        radiobutcardtype11,radiobutcardtype12,radiobutcardtype13,radiobutcardtype14,radiobutcardtype15,radiobutcardtype16,radiobutcardtype17,radiobutcardtype18,radiobutcardtype19,radiobutcardtype20;

	public IDCardCfg()
	{
		Class<Hack> c = Hack.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView or Android throws; the
		// full-screen flags hide the status bar on this screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.idcardcfg);
		// findViewById finds these views only after setContentView has inflated idcardcfg, so
		// these lookups must come after it.
		radiobutcardtype1 = (RadioButton) findViewById(R.id.radiobutcardtype1);
		radiobutcardtype2 = (RadioButton) findViewById(R.id.radiobutcardtype2);
		radiobutcardtype3 = (RadioButton) findViewById(R.id.radiobutcardtype3);
		radiobutcardtype4 = (RadioButton) findViewById(R.id.radiobutcardtype4);
		radiobutcardtype5 = (RadioButton) findViewById(R.id.radiobutcardtype5);
		radiobutcardtype6 = (RadioButton) findViewById(R.id.radiobutcardtype6);
		radiobutcardtype7 = (RadioButton) findViewById(R.id.radiobutcardtype7);
		radiobutcardtype8 = (RadioButton) findViewById(R.id.radiobutcardtype8);
		radiobutcardtype9 = (RadioButton) findViewById(R.id.radiobutcardtype9);
		radiobutcardtype10 = (RadioButton) findViewById(R.id.radiobutcardtype10);
		radiobutcardtype11=(RadioButton)findViewById(R.id.radiobutcardtype11);
		radiobutcardtype12=(RadioButton)findViewById(R.id.radiobutcardtype12);
		radiobutcardtype13=(RadioButton)findViewById(R.id.radiobutcardtype13);
		radiobutcardtype14=(RadioButton)findViewById(R.id.radiobutcardtype14);
		radiobutcardtype15=(RadioButton)findViewById(R.id.radiobutcardtype15);
		radiobutcardtype16=(RadioButton)findViewById(R.id.radiobutcardtype16);
		radiobutcardtype17=(RadioButton)findViewById(R.id.radiobutcardtype17);
		radiobutcardtype18=(RadioButton)findViewById(R.id.radiobutcardtype18);
		radiobutcardtype19=(RadioButton)findViewById(R.id.radiobutcardtype19);
		radiobutcardtype20=(RadioButton)findViewById(R.id.radiobutcardtype20);
		// Zero is the fallback for a missing file, an unreadable file or a bad number, and it
		// checks no radio button.
		int nMainID = 0;
		String cfg = "";
		// A read error is only logged, so cfg stays empty and the screen opens with nothing
		// selected.
		try {
			cfg = readtxt();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Saved text looks like "1003==##END", which splits into ["1003", "END"] and gives 1003;
		// an empty file splits into one piece, fails the length check and leaves 0.
		String[] cfgs = cfg.split("==##");
		if(cfgs != null && cfgs.length >=2)
			nMainID = String2Int(cfgs[0]);
		// Each code checks at most one button, the four large codes go to buttons 17 to 20, and
		// any other value matches none.
		if(nMainID== 1)
		{
			radiobutcardtype1.setChecked(true);
		}
		if(nMainID== 2)
		{
			radiobutcardtype2.setChecked(true);
		}
		if(nMainID== 3)
		{
			radiobutcardtype3.setChecked(true);
		}
		if(nMainID== 4)
		{
			radiobutcardtype4.setChecked(true);
		}
		if(nMainID== 5)
		{
			radiobutcardtype5.setChecked(true);
		}
		if(nMainID== 6)
		{
			radiobutcardtype6.setChecked(true);
		}
		if(nMainID== 7)
		{
			radiobutcardtype7.setChecked(true);
		}
		if(nMainID== 8)
		{
			radiobutcardtype8.setChecked(true);
		}
		if(nMainID== 9)
		{
			radiobutcardtype9.setChecked(true);
		}
		if(nMainID== 10)
		{
			radiobutcardtype10.setChecked(true);
		}
		if(nMainID== 11)
		{
			radiobutcardtype11.setChecked(true);
		}
		if(nMainID== 12)
		{
			radiobutcardtype12.setChecked(true);
		}
		if(nMainID== 13)
		{
			radiobutcardtype13.setChecked(true);
		}
		if(nMainID== 14)
		{
			radiobutcardtype14.setChecked(true);
		}
		if(nMainID== 15)
		{
			radiobutcardtype15.setChecked(true);
		}
		if(nMainID== 16)
		{
			radiobutcardtype16.setChecked(true);
		}
		if(nMainID== 1100)
		{
			radiobutcardtype17.setChecked(true);
		}
		if(nMainID== 1000)
		{
			radiobutcardtype18.setChecked(true);
		}
		if(nMainID== 1003)
		{
			radiobutcardtype19.setChecked(true);
		}
		if(nMainID== 1004)
		{
			radiobutcardtype20.setChecked(true);
		}
		mbutlog = (Button) findViewById(R.id.butlog);
		mbutlog.setOnClickListener(
				// 将一个匿名类作为参数传递给setOnClickListener方法
				new View.OnClickListener()
				{
					{
						Class<Hack> c = Hack.class;
					}

					// Takes the first checked button in order; if none is checked the code stays
					// empty, the saved text is "==##END", and it reloads as 0.
					public void onClick(View v)
					{
						String strtypeselected = "";
						if (radiobutcardtype1.isChecked())
						{
							strtypeselected = "1";
						} else if (radiobutcardtype2
								.isChecked())
						{
							strtypeselected = "2";
						} else if (radiobutcardtype3
								.isChecked())
						{
							strtypeselected = "3";
						} else if (radiobutcardtype4
								.isChecked())
						{
							strtypeselected = "4";
						} else if (radiobutcardtype5
								.isChecked())
						{
							strtypeselected = "5";
						} else if (radiobutcardtype6
								.isChecked())
						{
							strtypeselected = "6";
						} else if (radiobutcardtype7
								.isChecked())
						{
							strtypeselected = "7";
						} else if (radiobutcardtype8
								.isChecked())
						{
							strtypeselected = "8";
						} else if (radiobutcardtype9
								.isChecked())
						{
							strtypeselected = "9";
						} else if (radiobutcardtype10
								.isChecked())
						{
							strtypeselected = "10";
						}else if (radiobutcardtype11
								.isChecked())
						{
							strtypeselected = "11";
						}else if (radiobutcardtype12
								.isChecked())
						{
							strtypeselected = "12";
						}else if (radiobutcardtype13
								.isChecked())
						{
							strtypeselected = "13";
						}else if (radiobutcardtype14
								.isChecked())
						{
							strtypeselected = "14";
						}else if (radiobutcardtype15
								.isChecked())
						{
							strtypeselected = "15";
						}else if (radiobutcardtype16
								.isChecked())
						{
							strtypeselected = "16";
						}else if (radiobutcardtype17
								.isChecked())
						{
							strtypeselected = "1100";
						}else if (radiobutcardtype18
								.isChecked())
						{
							strtypeselected = "1000";
						}else if (radiobutcardtype19
								.isChecked())
						{
							strtypeselected = "1003";
						}else if (radiobutcardtype20
								.isChecked())
						{
							strtypeselected = "1004";
						}
						String cfg = "";
						// The END marker gives split a second piece, which the reader needs to
						// pass its length check.
						cfg += strtypeselected + "==##";
						cfg+="END";
						try
						{
							// False means no storage path was found; a thrown IOException shows
							// the same failure toast.
							boolean b = IDCardCfg.this.StringBufferDemo(cfg);
							if(b)
								Toast.makeText(getApplicationContext(), "设置成功", Toast.LENGTH_SHORT).show(); 
							else
								Toast.makeText(getApplicationContext(), "设置失败", Toast.LENGTH_SHORT).show(); 
						} catch (IOException e)
						{
							Toast.makeText(getApplicationContext(), "设置失败", Toast.LENGTH_SHORT).show(); 
						} 
						
					}
				});
		returnbutlog = (Button) findViewById(R.id.returnbutlog);
		returnbutlog.setOnClickListener(
				new View.OnClickListener()
				{
					{
						Class<Hack> c = Hack.class;
					}

					public void onClick(View v)
					{

					}
				});
		butclose = (Button) findViewById(R.id.butclose);
		butclose.setOnClickListener(
				// 将一个匿名类作为参数传递给setOnClickListener方法
				new View.OnClickListener()
				{
					{
						Class<Hack> c = Hack.class;
					}

					public void onClick(View v)
					{							
						// Closing ends the activity without saving, because only the save button
						// writes the file.
						IDCardCfg.this.finish();
					}
				});
	}

	/**
	 * Replaces the config file with str encoded as UTF-8 and returns true. It returns false
	 * without touching the disk when Common gives no storage path, and any IOException from
	 * creating or writing the file passes to the caller.
	 */
	public boolean StringBufferDemo(String str) throws IOException //StringBuffer类演示
	{					 
		 Common common = new Common();		
		boolean fleg = true;
		String paths = common.getSDPath();		
		if(paths == null || paths.equals(""))
		{			
			return false;
		}
		paths=paths+"/AndroidWT"; 
		StringBuffer sb = new StringBuffer();//声明StringBuffer对象
		File dir = new File(paths);
		// mkdirs creates AndroidWT and any missing parent folders, so createNewFile below has a
		// folder to write into.
		if(!dir.exists())	
			dir.mkdirs();	
		File files = new File(paths+ "/idcard.cfg");
		// Deleting the old file first makes the append-mode stream below start on an empty file,
		// so earlier settings never trail the new text.
		if(files.exists())
			files.delete();
		files.createNewFile();
		FileOutputStream out=new FileOutputStream(files, true);
		// The loop body runs once, so the file ends up holding exactly str.
		for (int i = 0; i < 1; i++) {//循环追加字符串
			sb.append(str);
			out.write(sb.toString().getBytes("utf-8"));//注意需要转换对应的字符集
		}	
		out.close();
		return fleg;
	}

	/**
	 * Parses a decimal int. Null, empty or non-numeric input gives 0: "1100" gives 1100, while
	 * "END" gives 0 after the parse error is logged.
	 */
	public int String2Int(String stri)
	{
		int nRet = 0;
		if(stri == null || stri.equals(""))
			return nRet;
		try
		{
			nRet = Integer.parseInt(stri);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return nRet;
	}
	

	    /**
	     * Returns the file's lines joined with no separator, or an empty string when there is no
	     * storage path or no file; read errors pass to the caller as IOException.
	     */
	    public String readtxt() throws IOException
	    {					 
			String content = "";
		    Common common = new Common();		
			String paths = common.getSDPath();		
			if(paths == null || paths.equals(""))
				return content;	
			paths=paths+"/AndroidWT/idcard.cfg";			
			File file = new File(paths);
			if(file.exists())        
	        {
				FileReader fileReader=new FileReader(paths);					
				BufferedReader br=new BufferedReader(fileReader);
				String line = br.readLine();
				while (line != null) 
				{					
					content +=  line ;	
					line = br.readLine();			          
	            }
				br.close();
				fileReader.close();
	        }
			return content;
	    }
	    
	    @Override
	    protected void onStop() {
			super.onStop();
			this.finish();
		}


		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				
			}
			else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				
			}
		}
}
