# Builds dictionary.db (python3 make_dictionary_db.py): a few Bible words per letter with short
# meanings in the project's own words, in Core Data style names (ZDICTIONARY: Z_PK, Z_KEY, ZWORD, ZDESCR).
import os, sqlite3
os.chdir(os.path.dirname(os.path.abspath(__file__)))
WORDS = """Abba|An Aramaic word a child uses for <b>father</b>; a warm, close way to address God.
Altar|A raised place of stone or earth where offerings were made to God.
Amen|A word said at the end of a prayer or praise, meaning <i>so be it</i> or <i>it is true</i>.
Apostle|One who is <b>sent out</b> with a message; used of the twelve chosen by Jesus and of Paul.
Ark|1. The large boat Noah built.<br>2. The gold-covered chest kept in the holiest place of the tabernacle.
Baptism|Washing with water as a sign of turning to God and of a new life.
Bethlehem|A small town south of Jerusalem; the home of David and the birthplace of Jesus.
Blessing|A good gift from God, or words asking for God's good on someone.
Covenant|A binding agreement; God's promise to his people and what he asks of them.
Cubit|A measure of length from the elbow to the tip of the middle finger, about <b>45 cm</b>.
Cross|Two beams of wood on which people were put to death by the Romans; a sign of Christ's death.
Disciple|A learner who follows a teacher and his way of life.
Denarius|A Roman silver coin, roughly a day's pay for a worker.
Doxology|A short hymn or saying that gives glory to God.
Ephod|A sleeveless garment worn by the priests of Israel.
Epistle|A letter; most books of the New Testament after Acts are letters.
Exodus|A going out; the leaving of Egypt by the people of Israel.
Faith|Trust in God and in what he has promised, shown in how one lives.
Fast|To go without food for a time, often to pray and seek God.
Firstfruits|The first part of a harvest, given to God in thanks.
Gospel|<b>Good news</b>; the message about Jesus, and the name of the four books telling his life.
Grace|Kindness and favour from God that no one can earn.
Galilee|The northern region of Israel around the lake of the same name.
Hallelujah|A call to praise: <i>praise the Lord</i>.
Hosanna|A shout meaning <i>save now</i>, used as a cry of praise.
Hymn|A song of praise sung to God."""
if os.path.exists("dictionary.db"): os.remove("dictionary.db")
db = sqlite3.connect("dictionary.db")
db.executescript("""
CREATE TABLE ZDICTIONARY (Z_PK INTEGER PRIMARY KEY, Z_KEY TEXT, ZWORD TEXT, ZDESCR TEXT);
CREATE TABLE android_metadata (locale TEXT); INSERT INTO android_metadata VALUES ('en_US');
""")
db.executemany("INSERT INTO ZDICTIONARY (Z_KEY, ZWORD, ZDESCR) VALUES (?, ?, ?)",
               [(w[0].upper(), w, d) for w, d in (l.split("|") for l in WORDS.splitlines())])
db.commit()
db.close()
