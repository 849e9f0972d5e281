/*
 * Drives a Bixolon receipt printer and prints queue tickets on it. The constructor sets the shared
 * printer and SharedPref and schedules rConnect, which then searches for Bluetooth printers once a
 * second. The static printQueueNormal and printQueueShort read the copy count from that pref, so
 * an instance must be constructed before either can print. disconnect() clears the shared printer;
 * after that, both print methods skip printing, and rConnect resets its count and stops on its
 * next run. printText wraps long text at LINE_CHARS, and the padding helpers size columns with
 * getLength.
 */
package com.oblevel.queqmedfin.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bixolon.printer.BixolonPrinter;
import com.oblevel.queqmedfin.Convert;
import com.oblevel.queqmedfin.ConvertDate;
import com.oblevel.queqmedfin.GlobalVar;
import com.oblevel.queqmedfin.R;
import com.oblevel.queqmedfin.helper.BluetoothUtil;
import com.oblevel.queqmedfin.helper.SharedPref;
import com.oblevel.queqmedfin.main.dialog.reprint.ReprintDetail;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Every instance and every static print method uses one shared static BixolonPrinter. Constructing
 * a new instance replaces it for all of them and restarts the one search loop.
 */
public class BixolonPrinterApi {

  static final int MESSAGE_START_WORK = 0x7FFFFFFD;
  static final int MESSAGE_END_WORK = 0x7FFFFFFC;
  static final int STASUS_THEREARENTPAIREDPRINTERS = 1100;
  static final int STASUS_PRINTERREADY = 1200;
  static final int STASUS_LOADING = 1000;
  private static BixolonPrinter bixolonPrinterApi;

  /**
   * Shared by every instance and read by rConnect to decide whether to disconnect after 20
   * searches. Within this class, only setConnectedPrinter writes it.
   */
  private static Boolean connectedPrinter = false;
  /**
   * Unlike the printer and the flags, this list belongs to each instance. The getter and setter
   * pass the reference itself, without copying it.
   */
  private List<String> pairedPrinters = new ArrayList<>();

  private static final String TAG = "BixolonPrinterApi";
  /**
   * Widest text printText sends in one piece; anything longer is wrapped at this width.
   */
  private static final int LINE_CHARS= 42;
  private static final int LINE_COLUMN_1 = 4;
  private static final int LINE_COLUMN_2 = 50;
  private static final int LINE_COLUMN_3 = 10;
  /**
   * Counts search attempts for rConnect. It goes back to 0 after 20 searches while no printer is
   * connected, or once the printer has been cleared.
   */
  private static int action = 0;
  /**
   * Pause taken with Thread.sleep on the calling thread after each bitmap is sent.
   */
  private static final long PRINTING_SLEEP_TIME = 300;
  public static final long PRINTING_TIME = 2200;
  @SuppressLint("StaticFieldLeak")
  private static SharedPref pref;
  /**
   * Created with new Handler() in the constructor, so it is bound to the constructing thread's
   * Looper, and that thread must have one. rConnect reschedules itself only on this handler.
   */
  private static Handler handlerFindBluetooth;

  BixolonPrinterApi(Handler handler,Context context){

    // The caller's handler and the main Looper go to the printer library. The same handler also
    // carries the first rConnect run below.
    bixolonPrinterApi = new BixolonPrinter(context, handler, Looper.getMainLooper());
    // Stops the loop an earlier instance started, whether its first run is still pending or not.
    if (handlerFindBluetooth!=null) handlerFindBluetooth.removeCallbacks(rConnect);
    handler.removeCallbacks(rConnect);
    handlerFindBluetooth = new Handler();
    pref =  new SharedPref(context);
    BluetoothUtil.startBluetooth();

    // The first run is posted on the caller's handler 10 s from now. Later runs reschedule
    // themselves on handlerFindBluetooth.
    handler.postDelayed(rConnect,(10*1000));
    Log.e(TAG, "BixolonPrinterApi() returned: "+"new" );
  }
  // Searches for printers once a second; after 20 tries, unless connected, disconnects and restarts the count
  private static final Runnable rConnect = new Runnable() {
    @Override
    public void run() {
      // A null printer means disconnect() has run. The loop ends here and restarts only when a new
      // instance is constructed.
      if(bixolonPrinterApi != null){
        // Example: runs 1 to 20 each call findBluetoothPrinters. On run 21 with no printer
        // connected, the printer is disconnected and action returns to 0, so searching resumes a
        // second later. While connected, action stays at 20 and each run only reschedules itself.
        if(action < 20) {
          bixolonPrinterApi.findBluetoothPrinters();
          action++;
        }else if (!connectedPrinter) {
          bixolonPrinterApi.disconnect();
          action = 0;
        }
        // Rescheduled on handlerFindBluetooth, not on the handler that carried the first run.
        handlerFindBluetooth.postDelayed(this, (1000));
      }else{
        action = 0;
        handlerFindBluetooth.removeCallbacks(rConnect);
      }
    }
  };
  public void resume() {
    // Does nothing once disconnect() has cleared the shared printer.
    if (bixolonPrinterApi != null) bixolonPrinterApi.connect();
  }
  public void disconnect(){
    if (bixolonPrinterApi != null) bixolonPrinterApi.disconnect();
    // Clearing the shared field affects every instance, rConnect and both static print methods.
    bixolonPrinterApi = null;
  }

  public static Boolean isConnectedPrinter() {
    return connectedPrinter;
  }

  /**
   * Writes the static flag, so the new value is seen by every instance and by rConnect.
   */
  public void setConnectedPrinter(Boolean connectedPrinter) {
    this.connectedPrinter = connectedPrinter;
  }

  public List<String> getPairedPrinters() {
    return pairedPrinters;
  }

  public void setPairedPrinters(List<String> pairedPrinters) {
    this.pairedPrinters = pairedPrinters;
  }

  public BixolonPrinter getBixolonPrinterApi() {
    return bixolonPrinterApi;
  }

  public void setBixolonPrinterApi(BixolonPrinter bixolonPrinterApi) {
    // Replaces the printer used by every instance, by rConnect and by both static print methods.
    this.bixolonPrinterApi = bixolonPrinterApi;
  }



  /**
   * Sends each copy as separate text and bitmap commands: logo, date and time, optional
   * department, queue number, optional room, waiting count, comment lines, QR and footer logo.
   * Each copy ends with a cut and a drawer kick. A print amount of 0 or less prints nothing. Any
   * exception, such as a null pref or an interrupted sleep, ends the call, including any remaining
   * copies, and is only printed.
   */
  public static void printQueueNormal(Context context, final Bitmap qrUrl, final ReprintDetail rePrintDetail, Bitmap logoPrint) {
    try {
      Bitmap hospi;
      Bitmap logo_queq;

      final int printAmount = pref.getPrintAmount();

      final ConvertDate date = new ConvertDate();
      hospi = BitmapFactory.decodeResource(context.getResources(), R.drawable.hospital);
      logo_queq = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_queq);

      if (bixolonPrinterApi != null) {
        for (int i = 0; i < printAmount; i++) {
          bixolonPrinterApi.setSingleByteFont(35);

          //logo ค่านี้เปลี่ยนได้เรื่อยๆ
          bixolonPrinterApi.printBitmap(logoPrint,
              1, 335, 40, false);

          // Holds the next command back for PRINTING_SLEEP_TIME after the logo bitmap.
          Thread.sleep(PRINTING_SLEEP_TIME);
          bixolonPrinterApi.lineFeed(2, false);

          //วันเดือนปี + เวลา
          bixolonPrinterApi.printText(String.format("%s %s", date.getDateByLanguage(GlobalVar.INSTANCE.getDate(), "TH"), GlobalVar.INSTANCE.getTime()),
              1, 0, 0, false);
          bixolonPrinterApi.lineFeed(2, false);

          //ชื่อ department
          if (GlobalVar.INSTANCE.getShow_department())
            bixolonPrinterApi.printText(rePrintDetail.getStationName() + "\n\n", 1, 0, 0x10, false);

          //เลขคิว
          bixolonPrinterApi.printText(rePrintDetail.getQueueNum(),
              1, 0, 0x33, false);
          bixolonPrinterApi.setSingleByteFont(35);
          bixolonPrinterApi.lineFeed(2, false);

          //ชื่อห้อง
          if (!rePrintDetail.getRoomName().isEmpty() && GlobalVar.INSTANCE.getReceipt_show_room()) {
            bixolonPrinterApi.printText(rePrintDetail.getRoomName(),
                1, 0, 0x10, false);
            bixolonPrinterApi.lineFeed(2, false);
          }

          //คิวข้างหน้า
          if (GlobalVar.INSTANCE.getReceipt_wait_queue()) {
            bixolonPrinterApi.printText(String.format("%s %s %s", context.getString(R.string.print_queue_before), rePrintDetail.getQueueWait(), context.getString(R.string.print_queue)),
                1, 0, 0, false);
            bixolonPrinterApi.lineFeed(2, false);
          }

          //คำอธิบาย Line 1
          if (!GlobalVar.INSTANCE.getReceipt_comment_line1().isEmpty()) {
            bixolonPrinterApi.printText(GlobalVar.INSTANCE.getReceipt_comment_line1(),
                1, 0, 0, false);
            bixolonPrinterApi.lineFeed(1, false);
          }

          //QR
          if (GlobalVar.INSTANCE.getReceipt_show_qrcode()) {
            // The QR bitmap is sent only when the QR setting is on, followed by the same pause as
            // the other bitmaps.
            bixolonPrinterApi.printBitmap(qrUrl, 1, 200, 45, false);
            Thread.sleep(PRINTING_SLEEP_TIME);
          }

          //คำอธิบาย Line 2
          if (!GlobalVar.INSTANCE.getReceipt_comment_line2().isEmpty()) {
            bixolonPrinterApi.printText(GlobalVar.INSTANCE.getReceipt_comment_line2(),
                1, 0, 0, false);
            bixolonPrinterApi.lineFeed(1, false);
          }



          //โลโก้
          bixolonPrinterApi.printBitmap(logo_queq,1,135 ,20, false);
          Thread.sleep(PRINTING_SLEEP_TIME);
          // Five blank lines go out before the cut, so the footer logo clears the cutter.
          bixolonPrinterApi.lineFeed(5, false);
          bixolonPrinterApi.cutPaper(true);
          bixolonPrinterApi.kickOutDrawer(1);
          System.gc();
        }
      } else {
        Log.e("else", "else");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void printQueueShort(Context context, Bitmap qrUrl, final ReprintDetail rePrintDetail, Bitmap logoPrint) {
    Bitmap hospi;

    hospi =  BitmapFactory.decodeResource(context.getResources(), R.drawable.hospital);

    LayoutInflater mInflater = LayoutInflater.from(context);
    // Inflated with no parent, so the view is measured, laid out and drawn off screen below.
    LinearLayout mCropImage = mInflater.inflate(R.layout.item_receipt_short, null, false).findViewById(R.id.layout_print_short);

    TextView txtQuePrevious = mCropImage.findViewById(R.id.queuePrevious);
    TextView txtComment = mCropImage.findViewById(R.id.txtComment);
    TextView txtTime = mCropImage.findViewById(R.id.txtTime);

    if(GlobalVar.INSTANCE.getReceipt_wait_queue()){
      txtQuePrevious.setText(String.format("%s %s %s", context.getString(R.string.print_queue_before), rePrintDetail.getQueueWait(), context.getString(R.string.print_queue)));
    }else{
      txtQuePrevious.setVisibility(View.GONE);
    }

    txtTime.setText(String.format("%s %s",  Convert.DateByLanguage(GlobalVar.INSTANCE.getDate(),"TH"), GlobalVar.INSTANCE.getTime()));

    if(!GlobalVar.INSTANCE.getReceipt_comment_line1().isEmpty()){
      txtComment.setText(GlobalVar.INSTANCE.getReceipt_comment_line1());
    }else{
      txtComment.setVisibility(View.GONE);
    }

    final ImageView imgQR = mCropImage.findViewById(R.id.img_qr);
    // With the QR setting off, the image keeps the time, waiting count and comment line 1 alone.
    if (GlobalVar.INSTANCE.getReceipt_show_qrcode()) imgQR.setImageBitmap(qrUrl);

    // UNSPECIFIED lets the layout take its natural size, and the bitmap below is made exactly that
    // size.
    mCropImage.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    mCropImage.layout(0, 0, mCropImage.getMeasuredWidth(), mCropImage.getMeasuredHeight());
    final Bitmap bitmap = Bitmap.createBitmap(mCropImage.getMeasuredWidth(), mCropImage.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Drawable bgMCropImage = mCropImage.getBackground();
    // Paints the layout's background, or white where it has none, so the ARGB bitmap starts opaque
    // instead of transparent.
    if (bgMCropImage != null){
      bgMCropImage.draw(canvas);
    }else{
      canvas.drawColor(Color.WHITE);
    }

    mCropImage.draw(canvas);

    try {
      final int printAmount = pref.getPrintAmount();

      if (bixolonPrinterApi != null) {
        for (int i = 0; i < printAmount; i++) {
          bixolonPrinterApi.setSingleByteFont(35);

          bixolonPrinterApi.printBitmap(logoPrint,
              1, 335,40, false);

          Thread.sleep(PRINTING_SLEEP_TIME);

          //ชื่อ department
          if (GlobalVar.INSTANCE.getShow_department()) {
            bixolonPrinterApi.printText(rePrintDetail.getStationName(),
                1, 1, 0x10, false);
            bixolonPrinterApi.lineFeed(1, false);
          }
          bixolonPrinterApi.printText(rePrintDetail.getQueueNum(),
              1, 0, 0x22, false);
          bixolonPrinterApi.lineFeed(1, false);

          //ชื่อห้อง
          if (!rePrintDetail.getRoomName().isEmpty() && GlobalVar.INSTANCE.getReceipt_show_room()) {
            bixolonPrinterApi.printText(rePrintDetail.getRoomName(),
                1, 1, 0x10, false);
            bixolonPrinterApi.lineFeed(1, false);
          }

          // This single image carries the time, waiting count, comment line 1 and, when the QR
          // setting is on, the QR.
          bixolonPrinterApi.printBitmap(bitmap, 1, mCropImage.getMeasuredWidth(), 45, false);
          Thread.sleep(PRINTING_SLEEP_TIME);
          bixolonPrinterApi.lineFeed(1, false);
          //คำอธิบาย Line 2
          int spaceAtBottom = 3;
          if (!GlobalVar.INSTANCE.getReceipt_comment_line2().isEmpty()) {
            spaceAtBottom = 5;
            bixolonPrinterApi.printText(GlobalVar.INSTANCE.getReceipt_comment_line2(),
                1, 0, 0, false);
            bixolonPrinterApi.lineFeed(1, false);
          }
          bixolonPrinterApi.lineFeed(spaceAtBottom, false);
          bixolonPrinterApi.cutPaper(true);
          bixolonPrinterApi.kickOutDrawer(1);

          System.gc();
        }
      } else {
        Timber.d("else");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Pads with spaces up to LINE_COLUMN columns as counted by getLength. Text already that wide or
   * wider comes back unchanged because the loop does not run. Example: "ab" with 4 gives "ab" plus
   * two spaces.
   */
  private static String printTextLeft(String text, int LINE_COLUMN) {
    int padding = LINE_COLUMN - getLength(text);
    String paddingChar = "";
    for (int i = 0; i<padding;i++){
      paddingChar += " ";
    }
    return text + paddingChar;
  }
  /**
   * Same count as printTextLeft, but the spaces go in front, right-aligning the text.
   */
  private static String printTextRight(String text, int LINE_COLUMN) {
    int padding = LINE_COLUMN - getLength(text);
    String paddingChar = "";
    for (int i = 0; i<padding;i++){
      paddingChar += " ";
    }
    return paddingChar + text;
  }
  /**
   * Same count as printTextLeft, but pads with underscores.
   */
  private static String printTextMatch(String text, int LINE_COLUMN) {
    int padding = LINE_COLUMN - getLength(text);
    String paddingChar = "";
    for (int i = 0; i<padding;i++){
      paddingChar += "_";
    }
    return text + paddingChar;
  }
  /**
   * Sends text to the shared printer, which must be non-null. Text longer than LINE_CHARS is
   * broken at the last space within each 42-character window, or after 42 characters when the
   * window has no space.
   */
  public static void printText(String textToPrint, int alignment, int attribute){
    if(textToPrint.length() <= LINE_CHARS){
      // Text of 42 characters or fewer is sent as is, with no newline added.
      bixolonPrinterApi.printText(textToPrint,alignment,attribute, 0,false);
    }else{
      // Example: 100 characters with no spaces go out as 42, then 42, each with a newline, and
      // then the last 16 without one.
      while(textToPrint.length()>LINE_CHARS){
        String textToPrintInNextLine = textToPrint.substring(0,LINE_CHARS);
        int lineEnd = textToPrintInNextLine.lastIndexOf(" ");
        if (lineEnd < 0) lineEnd = LINE_CHARS;
        textToPrintInNextLine = textToPrintInNextLine.substring(0,lineEnd);
        // Drops leading and trailing spaces from the line; the newline is added after trimming.
        textToPrintInNextLine = textToPrintInNextLine.trim();
        textToPrintInNextLine+="\n";
        bixolonPrinterApi.printText(textToPrintInNextLine,alignment,attribute, 0,false);
        // The rest starts after the space the line was broken at (a break at index 30 starts it at
        // 31), or at LINE_CHARS when there was no space.
        textToPrint = textToPrint.substring(lineEnd < LINE_CHARS ? lineEnd + 1 : lineEnd,textToPrint.length());
      }
      // The final remainder is sent without a trailing newline.
      bixolonPrinterApi.printText(textToPrint,alignment,attribute, 0,false);
    }
  }
  // Counts characters, skipping Thai vowel and tone marks that take no column of their own
  private static int getLength(String text) {
    // Loops over text.length() UTF-16 units. Example: three units, the last one among the listed
    // marks, give a length of 2.
    int length = 0;
    String[] textSplit = text.split("");
    for (int i = 0; i < text.length(); i++) {
      if (!textSplit[i].equals("\u0e38") && !textSplit[i].equals("\u0e39") && !textSplit[i].equals("\u0e34")
          && !textSplit[i].equals("\u0e35") && !textSplit[i].equals("\u0e37") && !textSplit[i].equals("\u0e36")
          && !textSplit[i].equals("\u0e31") && !textSplit[i].equals("\u0e4d") && !textSplit[i].equals("\u0e48")
          && !textSplit[i].equals("\u0e49") && !textSplit[i].equals("\u0e4a") && !textSplit[i].equals("\u0e4b")
          && !textSplit[i].equals("\u0e4c") && !textSplit[i].equals("\u0e3a") && !textSplit[i].equals("\u0e47")

      ) {
        length++;
      }
    }
    return length;
  }

}
