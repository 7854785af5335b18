# Builds bible.db (python3 make_bible_db.py). Book names and chapter counts are facts; the few
# verses are the project's own wording, written for this app (not taken from any translation).
import os, sqlite3
os.chdir(os.path.dirname(os.path.abspath(__file__)))
BOOKS = """Genesis 50|Exodus 40|Leviticus 27|Numbers 36|Deuteronomy 34|Joshua 24|Judges 21|Ruth 4|1 Samuel 31|
2 Samuel 24|1 Kings 22|2 Kings 25|1 Chronicles 29|2 Chronicles 36|Ezra 10|Nehemiah 13|Esther 10|Job 42|Psalms 150|
Proverbs 31|Ecclesiastes 12|Song of Solomon 8|Isaiah 66|Jeremiah 52|Lamentations 5|Ezekiel 48|Daniel 12|Hosea 14|
Joel 3|Amos 9|Obadiah 1|Jonah 4|Micah 7|Nahum 3|Habakkuk 3|Zephaniah 3|Haggai 2|Zechariah 14|Malachi 4|Matthew 28|
Mark 16|Luke 24|John 21|Acts 28|Romans 16|1 Corinthians 16|2 Corinthians 13|Galatians 6|Ephesians 6|Philippians 4|
Colossians 4|1 Thessalonians 5|2 Thessalonians 3|1 Timothy 6|2 Timothy 4|Titus 3|Philemon 1|Hebrews 13|James 5|
1 Peter 5|2 Peter 3|1 John 5|2 John 1|3 John 1|Jude 1|Revelation 22"""
BOOKS = [b.strip().rsplit(" ", 1) for b in BOOKS.replace("\n", "").split("|")]
# (book id, chapter): verses 1..n in order
VERSES = {
 (1, 1): ["At the start of all things, God made the sky above and the land below.",
  "The land was bare and without form; darkness covered the deep water,<br>and God's Spirit moved over its surface.",
  "Then God spoke, calling for light, and light shone out.",
  "God looked at the light and found it good, and he set the light apart from the dark.",
  "He called the light day and the dark night. Evening came, then morning: day one."],
 (1, 2): ["So the sky, the land and everything filling them were complete.",
  "By the seventh day God had finished his work, and on that day he rested from all of it.",
  "God blessed the seventh day and set it apart, because on it he rested from creating.",
  "This is the account of how the sky and the land came to be when the Lord God made them.",
  "No bush or plant had yet sprung up, for the Lord God had sent no rain and no one worked the ground."],
 (2, 20): ["Then God spoke to the people and gave them these words.",
  "I am the Lord your God, who led you out of Egypt, the land where you were slaves.",
  "Put no other god in my place.",
  "Carve no idol for yourself shaped like anything in the sky, on the land or in the sea.",
  "Do not bow before such things or serve them, for I the Lord your God want you wholly for myself.",
  "But I show faithful love for a thousand generations to those who love me and keep my commands."],
 (19, 23): ["The Lord cares for me like a shepherd, so nothing is missing from my life.",
  "He gives me rest in grassy meadows and walks me beside calm streams.",
  "He restores my soul and steers me along the right road, true to his name.",
  "Though I pass through the valley of deepest shadow, no fear takes hold of me, for you stay beside me;<br>your staff and rod keep me steady.",
  "You lay out a feast for me while my foes look on; you anoint my head, and my cup is filled past the brim.",
  "Kindness and unfailing love will walk behind me every day, and the Lord's house will be my home for good."],
 (19, 27): ["The Lord lights my way and saves me, so why should I fear anyone? The Lord shelters my life like a fortress, so no one can make me tremble.",
  "When cruel people close in to harm me, my enemies and foes, it is they who stumble and fall.",
  "Even if an army camps around me, my heart will not give way; even if war breaks out, I will stay confident."],
 (20, 3): ["My child, keep my teaching in mind and hold my instructions in your heart.",
  "They will add many years to your life and bring you peace.",
  "Never let love and loyalty slip away from you; tie them around your neck and write them on your heart.",
  "Then God and people alike will think well of you.",
  "Rest your full trust in the Lord rather than in your own insight."],
 (22, 2): ["I am a wildflower of the plain, a lily growing in the valley.",
  "Like a lily among thistles is my darling among the young women.",
  "Like an apple tree among the trees of the wood is my love among the young men; I sit gladly in his shade and his fruit is sweet to me.",
  "He brings me into the banquet hall, and the flag he raises over me is love.",
  "Revive me with raisin cakes and fresh apples, for I am faint with love."],
 (23, 40): ["Bring comfort to my people, says your God, bring them comfort.",
  "Speak gently to Jerusalem and tell her that her hard service is over and her wrongs are forgiven.",
  "A voice calls out: clear a road for the Lord in the wilderness, make a straight highway across the desert for our God.",
  "Every valley will be raised and every hill brought low; rough ground will be made level.",
  "Then the glory of the Lord will shine like light, and all people together will see it."],
 (40, 5): ["When Jesus saw the crowds, he climbed the hillside and sat down, and his followers gathered near.",
  "He began to teach them, saying:",
  "Happy are those who come to God with empty hands, for heaven's kingdom is theirs.",
  "Happy are those who grieve, for they will be comforted.",
  "Happy are the gentle, for the earth will be given to them."],
 (43, 1): ["Before all things began, the Word was there; the Word lived alongside God and was himself God.",
  "From the very start he was present with God.",
  "Through him everything came to be; not one thing was made apart from him.",
  "Life was in him, and that life was the light for all people.",
  "The light keeps shining in the dark, and the dark has never put it out."],
 (43, 3): ["There was a Pharisee called Nicodemus, a leader among the Jews.",
  "He came to Jesus at night and said: Teacher, we know God has sent you, for no one could do your signs unless God were with him.",
  "Jesus answered: Truly, unless someone is born from above, they cannot see God's kingdom.",
  "Nicodemus asked: How can a grown man be born again? Can he go back into his mother's womb?",
  "Jesus said: Truly, no one enters God's kingdom without being born of water and the Spirit."],
 (45, 8): ["So there is now no condemnation for those who belong to Christ Jesus.",
  "The Spirit's law of life in Christ has set you free from the law of sin and death.",
  "What the law could not do, weakened by our human nature, God did by sending his own Son in a body like ours to deal with sin.",
  "He did this so that the law's right demands would be met in us, who live by the Spirit and not by the flesh.",
  "Those ruled by the flesh set their minds on its wants, but those led by the Spirit set their minds on what the Spirit desires."],
 (46, 13): ["If I could speak every human and angelic language but had no love, I would be only a clanging gong or a noisy cymbal.",
  "If I could prophesy and grasp every mystery and all knowledge, and had faith enough to move mountains, but had no love, I would be nothing.",
  "If I gave away all I own and even handed over my body, but had no love, I would gain nothing.",
  "Love waits patiently and acts kindly. Love does not envy, does not brag, is not puffed up.",
  "It is not rude, does not insist on its own way, is not quick to anger and keeps no list of wrongs."],
 (62, 1): ["We tell you about the one who existed from the start, whom we heard, saw with our own eyes and touched with our hands: the Word of life.",
  "That life appeared; we saw it and bear witness, and we announce to you the eternal life that was with the Father and was shown to us.",
  "We pass on what we saw and heard so that you may share fellowship with us, and our fellowship is with the Father and his Son Jesus Christ.",
  "We write this so that our joy may be full.",
  "This is the message we heard from him and pass on to you: God is light, and no darkness at all is found in him."],
 (66, 21): ["Then I saw a new heaven and a new earth, for the first heaven and earth had gone, and the sea was no more.",
  "I saw the holy city, the new Jerusalem, coming down out of heaven from God, dressed like a bride made beautiful for her husband.",
  "A loud voice from the throne said: Look, God's home is now among people; he will live with them and they will be his people.",
  "He will wipe every tear from their eyes. Death, grief, crying and pain will be gone, for the old order has passed away."],
}
VERSE_OF_DAY = [(1, 1, 1), (19, 23, 1), (20, 3, 5), (43, 1, 5), (46, 13, 4), (45, 8, 1), (19, 27, 1), (62, 1, 5),
                (66, 21, 4), (23, 40, 5), (22, 2, 4), (40, 5, 5)]
if os.path.exists("bible.db"): os.remove("bible.db")
db = sqlite3.connect("bible.db")
db.executescript("""
CREATE TABLE books (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE chapter (Book INTEGER, Chapter INTEGER);
CREATE TABLE bible (Book INTEGER, Chapter INTEGER, Version INTEGER, TB TEXT, NKJ TEXT);
CREATE TABLE verseofday (id INTEGER PRIMARY KEY, Book INTEGER, Chapter INTEGER, Version INTEGER);
CREATE TABLE bookmark (Book INTEGER, Chapter INTEGER, Version INTEGER, Date TEXT);
CREATE TABLE chapter_bookmark (Book INTEGER, Chapter INTEGER, Date TEXT);
CREATE TABLE highlight (Book TEXT, Chapter TEXT, Verse TEXT, Color TEXT);
CREATE TABLE verse_notes (Book INTEGER, Chapter INTEGER, Verse INTEGER);
CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, notes TEXT, date TEXT);
CREATE TABLE playlist (name TEXT);
CREATE TABLE android_metadata (locale TEXT); INSERT INTO android_metadata VALUES ('en_US');
""")
for i, (name, n) in enumerate(BOOKS, 1):
    db.execute("INSERT INTO books VALUES (?, ?)", (i, name))
    db.executemany("INSERT INTO chapter VALUES (?, ?)", [(i, c) for c in range(1, int(n) + 1)])
for (b, c), vs in sorted(VERSES.items()):
    db.executemany("INSERT INTO bible VALUES (?, ?, ?, ?, ?)", [(b, c, v, t, t) for v, t in enumerate(vs, 1)])
db.executemany("INSERT INTO verseofday (Book, Chapter, Version) VALUES (?, ?, ?)", VERSE_OF_DAY)
db.commit()
db.close()
