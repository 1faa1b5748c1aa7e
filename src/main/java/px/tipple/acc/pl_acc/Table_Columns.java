package px.tipple.acc.pl_acc;

// The profit and loss table: the debit side (To ...) in columns 0-3, the credit side (By ...) in 4-7; names are distinct,
// PL_Print hands them to the printout as keys.
public interface Table_Columns {

    String[] PL_COLUMNS = {"TO", "DR PARTICULARS", "DR DETAIL", "DR AMOUNT", "BY", "CR PARTICULARS", "CR DETAIL", "CR AMOUNT"};
}
